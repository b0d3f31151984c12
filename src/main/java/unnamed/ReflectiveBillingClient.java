/*
 * Drives the billing library through reflection, calling its builders and client by method name
 * rather than directly. connect takes the client builder held by reflector and attaches a proxy
 * that forwards purchase updates to the caller's listener. It then turns on pending one-time
 * purchases, builds the client, wraps it in a BillingClientProxy and starts the connection with a
 * second proxy on the same listener. queryPurchases needs that stored client, so it must run after
 * connect; it builds its query parameters the same reflective way and hands results to a
 * continuation through another proxy. readyState makes later connect calls skip all of this and
 * notify the listener at once.
 */
package unnamed;

import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public final class ReflectiveBillingClient {
    /**
     * Holds the client builder as its target; connect writes each builder returned by the chained
     * calls back into it, so after connect it holds the builder returned by enablePendingPurchases
     * rather than the original one.
     */
    public final MethodInvoker reflector;

    /**
     * Null until connect has built the client; queryPurchases fails with an uninitialized-property
     * error while it is still null.
     */
    public BillingClientProxy billingClient;

    public final String moduleName;

    /**
     * Starts as FALSE and is set to TRUE once connect has issued startConnection; nothing in this
     * class resets it.
     */
    public final StateCell readyState;

    public ReflectiveBillingClient(MethodInvoker reflector, String moduleName) {
        this.reflector = reflector;
        this.moduleName = moduleName;
        this.readyState = ProtoSerializationUtils.wrapNullable(Boolean.FALSE);
    }

    public final void connect(final ParametersRecord listener) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        StateCell readyState = this.readyState;
        // A repeat call builds no second client and opens no new connection; it only tells the
        // listener it is ready.
        if ((Boolean) readyState.getValue()) {
            listener.notifyReady();
            return;
        }
        Object[] listenerArgs = new Object[1];
        // createProxy turns this wrapper into the object passed to setListener, so purchase
        // updates from the client reach the listener given here.
        PurchasesUpdatedListenerWrapper purchasesUpdatedListenerWrapper = new PurchasesUpdatedListenerWrapper((byte) 1);
        purchasesUpdatedListenerWrapper.listener = listener;
        MethodInvoker billingClientBuilder = this.reflector;
        Object builderTarget = billingClientBuilder.target;
        listenerArgs[0] = purchasesUpdatedListenerWrapper.createProxy();
        // Each builder call returns the builder to chain on, so the result is stored back into
        // reflector.target before the next step.
        Object withListener = billingClientBuilder.target = billingClientBuilder.invokeMethod("setListener", builderTarget, listenerArgs);
        // newBuilder is static, hence the null receiver; a null result skips client creation
        // entirely and ends in the failure at the bottom.
        Object pendingParamsBuilder = PendingPurchasesParams.class.getMethod("newBuilder", new Class[0]).invoke((Object) null);
        if (pendingParamsBuilder != null) {
            Object[] pendingArgs = new Object[1];
            MethodInvoker pendingPurchasesBuilder = new MethodInvoker(pendingParamsBuilder, (byte) 4);
            Object pendingTarget = pendingPurchasesBuilder.target;
            // Pending purchases are enabled for one-time products before the params are built; the
            // built params are then the single argument of enablePendingPurchases on the client
            // builder.
            pendingPurchasesBuilder.callMethod("enableOneTimeProducts", pendingTarget);
            Object pendingParams = pendingPurchasesBuilder.invokeMethod("build", pendingTarget);
            pendingArgs[0] = new MethodInvoker(pendingParams, (byte) 3).target;
            Object client = billingClientBuilder.invokeMethod("build",
                    billingClientBuilder.target = billingClientBuilder.invokeMethod("enablePendingPurchases", withListener, pendingArgs));
            int classMarker = BillingClientProxy.classMarker;
            // Records the exact parameter types of the two query methods that the proxy will later
            // be asked to call by name.
            Map methods = MapUtils.mapOf(new MethodSignature[]{new MethodSignature("queryPurchasesAsync", new Class[]{QueryPurchasesParams.class, PurchasesResponseListener.class}), new MethodSignature("queryProductDetailsAsync", new Class[]{QueryProductDetailsParams.class, ProductDetailsResponseListener.class})});
            BillingClientProxy billingClientProxy = new BillingClientProxy(client, methods);
            this.billingClient = billingClientProxy;
            Object[] connectionArgs = new Object[1];
            // A second wrapper over the same listener receives the connection callbacks, separate
            // from the purchase-update wrapper.
            PurchasesUpdatedListenerWrapper stateListenerWrapper = new PurchasesUpdatedListenerWrapper((byte) 0);
            stateListenerWrapper.listener = listener;
            connectionArgs[0] = stateListenerWrapper.createProxy();
            billingClientProxy.callMethod("startConnection", billingClientProxy.client, connectionArgs);
            // The flag flips right after startConnection is issued, without waiting for any
            // connection callback, so a second connect in the meantime only notifies the listener.
            readyState.updateState(null, Boolean.TRUE);
            return;
        }
        Failures.throwNullResult("Static method newBuilder returned null");
    }

    /**
     * Looks up purchases of the given product type asynchronously; results reach the continuation
     * through a PurchasesQueryListener proxy, and checked exceptions from the reflective calls
     * leave unchecked through rethrow.
     */
    public final void queryPurchases(final String productType, ResultContinuation continuation) {
        try {
            BillingClientProxy billingClient = this.billingClient;
            if (billingClient == null) {
                StringUtils.throwUninitialized("billingClient");
                throw null;
            }
            PurchasesQueryListener listener = new PurchasesQueryListener();
            listener.continuation = continuation;
            Object paramsBuilderInstance = QueryPurchasesParams.class.getMethod("newBuilder", new Class[0]).invoke((Object) null);
            if (paramsBuilderInstance != null) {
                Object[] queryArgs = new Object[2];
                Map methods = MapUtils.mapOf(new MethodSignature[]{new MethodSignature("setProductType", new Class[]{String.class}), new MethodSignature("build", new Class[0])});
                // The invoker is given the parameter types of setProductType and build; its target
                // is moved forward after each call because setProductType returns the builder to
                // continue on.
                MethodInvoker paramsBuilder = new MethodInvoker(methods, true, (byte) 9);
                paramsBuilder.target = paramsBuilderInstance;
                Object withProductType = paramsBuilder.invokeMethod("setProductType", paramsBuilderInstance, productType);
                paramsBuilder.target = withProductType;
                Object params = paramsBuilder.invokeMethod("build", withProductType);
                MethodInvoker paramsHolder = new MethodInvoker(params, (byte) 6);
                Object client = billingClient.client;
                queryArgs[0] = paramsHolder.target;
                queryArgs[1] = listener.createProxy();
                billingClient.callMethod("queryPurchasesAsync", client, queryArgs);
                return;
            }
            Failures.throwNullResult("Static method newBuilder returned null");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Casting to an inferred type variable lets checked exceptions escape methods that do not
     * declare them; the RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
