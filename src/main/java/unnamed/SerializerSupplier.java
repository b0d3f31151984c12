/*
 * Supplies one of a fixed set of objects chosen by the variant byte. These are serializers for
 * singleton and data types, enum serializers built from serial names, two key strings, a list
 * serializer, a shared default instance, and actions bound to services resolved from
 * ServiceLocator. invoke keeps no state besides variant, so each call recomputes its result and
 * builds fresh serializer or action objects for the cases that construct them.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class SerializerSupplier implements ObjectSupplier {

    /**
     * Selector read by invoke. Values 0 to 28 pick a listed case, and any other value, negative
     * ones included, takes the default branch.
     */
    public final byte variant;

    public SerializerSupplier(byte variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ComponentSingleton.INSTANCE.serializer();
            case 1:
                return ValueSingleton.INSTANCE.serializer();
            case 2:
                return ComponentData.Companion.serializer();
            case 3:
                return ValueData.Companion.serializer();
            case 4:
                return StyleData.Companion.serializer();
            case 5:
                return ActionData.Companion.serializer();
            case 6:
                return StateData.Companion.serializer();
            case 7:
                return EventData.Companion.serializer();
            case 8:
                return ConfigData.Companion.serializer();
            case 9:
                return StyleSingleton.INSTANCE.serializer();
            case 10:
                return ActionSingleton.INSTANCE.serializer();
            case 11:
                return StateSingleton.INSTANCE.serializer();
            case 12:
                return CountFromUnit.Companion.serializer();
            case 13:
                // The names array and the annotation array each hold three entries, one per
                // position, alongside CountFromUnit.values().
                return EnumSerializers.createAnnotated(
                        "com.revenuecat.purchases.paywalls.components.CountdownComponent.CountFrom",
                        CountFromUnit.values(),
                        new String[]{"days", "hours", "minutes"},
                        new Annotation[][]{null, null, null});
            case 14:
                return new NamedSerializer(
                        "com.revenuecat.purchases.customercenter.CustomerCenterConfigData.HelpPath.PathType",
                        HelpPathType.values());
            case 15:
                return EnumSerializers.createAnnotated(
                        "com.revenuecat.purchases.customercenter.events.CustomerCenterDisplayMode",
                        CenterDisplayMode.values(),
                        new String[]{"full_screen"},
                        new Annotation[][]{null});
            case 16:
                return EnumSerializers.createAnnotated(
                        "com.revenuecat.purchases.customercenter.events.CustomerCenterEventType",
                        CenterEventType.values(),
                        new String[]{"customer_center_impression", "customer_center_survey_option_chosen"},
                        new Annotation[][]{null, null});
            case 17:
                // Cases 17 and 18 return plain key strings rather than serializers, so callers
                // cannot cast every result to a serializer.
                return "storefrontCacheKey";
            case 18:
                return "initialStorefrontLoadTrackedCacheKey";
            case 19:
                // Wraps ListElement's serializer in a list serializer that is built anew on each
                // call.
                return new ElementListSerializer(ListElement.Companion.serializer());
            case 20:
                return new NamedSerializer(
                        "com.revenuecat.purchases.paywalls.events.ExitOfferType", ExitOfferKind.values());
            case 21:
                return new NamedSerializer(
                        "fallback_header",
                        FallbackHeader.INSTANCE,
                        new Annotation[0]);
            case 22:
                // Returns the shared object itself, so every caller sees the same instance.
                return SharedInstances.defaultInstance;
            case 23:
                // Each service-backed case resolves its service from ServiceLocator.registry on
                // every call and wraps it with a fixed byte selector.
                return new CoreServicesAction((CoreServices) ServiceLocator.registry.resolve("", KotlinClasses.of(CoreServices.class)), (byte) 1);
            case 24:
                return new StoreServicesAction((StoreServices) ServiceLocator.registry.resolve("", KotlinClasses.of(StoreServices.class)), (byte) 1);
            case 25:
                return new StoreServicesAction((StoreServices) ServiceLocator.registry.resolve("", KotlinClasses.of(StoreServices.class)), (byte) 8);
            case 26:
                return new StoreServicesAction((StoreServices) ServiceLocator.registry.resolve("", KotlinClasses.of(StoreServices.class)), (byte) 0);
            case 27:
                return new StoreServicesAction((StoreServices) ServiceLocator.registry.resolve("", KotlinClasses.of(StoreServices.class)), (byte) 7);
            case 28:
                return new CoreServicesAction((CoreServices) ServiceLocator.registry.resolve("", KotlinClasses.of(CoreServices.class)), (byte) 0);
            default:
                return new CoreServicesAction((CoreServices) ServiceLocator.registry.resolve("", KotlinClasses.of(CoreServices.class)), (byte) 6);
        }
    }

    /**
     * Takes a context but keeps only the variant, so it behaves the same as the one-argument
     * constructor.
     */
    public SerializerSupplier(SupplierContext context, byte variant) {
        this.variant = variant;
    }
}
