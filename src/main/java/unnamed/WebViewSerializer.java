/*
 * Serializer for op4 under the descriptor name web_view with seven elements: url, id, name,
 * visible, protocol_version, size and overrides. Of these, name, visible and overrides are
 * registered with true. c() reads elements in the order the decoder reports them and records each
 * seen index in a bitmask that goes to the op4 constructor. d() writes elements in index order,
 * leaving name, visible and overrides out when they hold their default. The overrides serializer
 * comes lazily from slot 6 of op4.h, which b(), c() and d() all use.
 */
package unnamed;

import java.util.List;

public final class WebViewSerializer implements ho1 {
    public static final WebViewSerializer INSTANCE;
    private static final cr3 descriptor;

    static {
        WebViewSerializer webViewSerializer = new WebViewSerializer();
        INSTANCE = webViewSerializer;
        // The 7 matches the number of elements registered below, and their registration order sets
        // the indices used in b(), c() and d().
        c43 serialDescriptor = new c43("web_view", webViewSerializer, 7);
        serialDescriptor.k("url", false);
        serialDescriptor.k("id", false);
        serialDescriptor.k("name", true);
        serialDescriptor.k("visible", true);
        serialDescriptor.k("protocol_version", false);
        serialDescriptor.k("size", false);
        serialDescriptor.k("overrides", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final w62[] a() {
        return yv4.e;
    }

    @Override
    public final w62[] b() {
        // Slot 6 of op4.h is lazy; getValue supplies the overrides serializer when first asked.
        r82[] lazySerializers = op4.h;
        Object[] serializers = new w62[7];
        n14 stringSerializer = n14.a;
        serializers[0] = stringSerializer;
        serializers[1] = stringSerializer;
        // Elements 2 and 3 are wrapped by xy5.o; they are the elements that d() allows to be null.
        serializers[2] = xy5.o(stringSerializer);
        serializers[3] = xy5.o(w10.a);
        serializers[4] = zz1.a;
        serializers[5] = wv3.a;
        serializers[6] = lazySerializers[6].getValue();
        return (w62[]) serializers;
    }

    @Override
    public final Object c(bv0 decoder) {
        hl0 composite = decoder.c(descriptor);
        r82[] lazySerializers = op4.h;
        // Bit n of i is set when element n is read, e.g. url, id, protocol_version and size give
        // 1+2+16+32 = 51.
        int i = 0;
        int protocolVersion = 0;
        String url = null;
        String id = null;
        String name = null;
        Boolean visible = null;
        yv3 size = null;
        List overrides = null;
        boolean z = true;
        // Reads element indices until -1. An index outside 0 to 6 is passed to bm3.h and the
        // method returns null.
        while (z) {
            int index = composite.j(descriptor);
            switch (index) {
                case -1:
                    z = false;
                    break;
                case 0:
                    url = composite.n(descriptor, 0);
                    i |= 1;
                    break;
                case 1:
                    id = composite.n(descriptor, 1);
                    i |= 2;
                    break;
                case 2:
                    name = (String) composite.x(descriptor, 2, n14.a, name);
                    i |= 4;
                    break;
                case 3:
                    visible = (Boolean) composite.x(descriptor, 3, w10.a, visible);
                    i |= 8;
                    break;
                case 4:
                    protocolVersion = composite.s(descriptor, 4);
                    i |= 16;
                    break;
                case 5:
                    size = (yv3) composite.r(descriptor, 5, wv3.a, size);
                    i |= 32;
                    break;
                case 6:
                    overrides = (List) composite.r(descriptor, 6, (w62) lazySerializers[6].getValue(), overrides);
                    i |= 64;
                    break;
                default:
                    bm3.h(index);
                    return null;
            }
        }
        // Ends the structure once index -1 has been seen, before the result is built.
        composite.a(descriptor);
        return new op4(i, url, id, name, visible, protocolVersion, size, overrides);
    }

    @Override
    public final void d(u81 encoder, Object obj) {
        op4 value = (op4) obj;
        il0 composite = encoder.c(descriptor);
        r82[] lazySerializers = op4.h;
        // Elements 0, 1, 4 and 5 are written every time.
        composite.x(descriptor, 0, value.a);
        composite.x(descriptor, 1, value.b);
        // name and visible are written when non-null or when composite.f(descriptor) is true, and
        // are left out otherwise.
        if (composite.f(descriptor) || value.c != null) {
            composite.A(descriptor, 2, n14.a, value.c);
        }
        if (composite.f(descriptor) || value.d != null) {
            composite.A(descriptor, 3, w10.a, value.d);
        }
        composite.w(4, value.e, descriptor);
        composite.p(descriptor, 5, wv3.a, value.f);
        // overrides is left out when ck4.e finds it equal to m81.a, unless composite.f(descriptor)
        // is true.
        if (composite.f(descriptor) || !ck4.e(value.g, m81.a)) {
            composite.p(descriptor, 6, (w62) lazySerializers[6].getValue(), value.g);
        }
        composite.a(descriptor);
    }

    @Override
    public final cr3 e() {
        return descriptor;
    }
}
