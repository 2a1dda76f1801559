// Stand-in for the ARouter Gradle register plugin (arouter-register), which on a device build injects the
// loading of the generated route indexes into LogisticsCenter: here it is done on the JVM before ARouter.init.
package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

/**
 * Loads the index classes that arouter-compiler generates (package com.alibaba.android.arouter.routes)
 * straight into ARouter's Warehouse, without the dex scan that LogisticsCenter.init does on a device.
 * Lives in ARouter's package because Warehouse is package-private. Call before ARouter.init().
 */
public final class JvmRouteRegistry {
    private static final String PKG = "com.alibaba.android.arouter.routes.ARouter$$";

    private JvmRouteRegistry() {}

    /** modules: the AROUTER_MODULE_NAME of each module, plus "arouterapi" for ARouter's own services. */
    public static void register(String... modules) {
        for (String m : modules) {
            Object root = newInstance(PKG + "Root$$" + m);
            if (root != null) ((IRouteRoot) root).loadInto(Warehouse.groupsIndex);
            Object prov = newInstance(PKG + "Providers$$" + m);
            if (prov != null) ((IProviderGroup) prov).loadInto(Warehouse.providersIndex);
            Object icpt = newInstance(PKG + "Interceptors$$" + m);
            if (icpt != null) ((IInterceptorGroup) icpt).loadInto(Warehouse.interceptorsIndex);
        }
    }

    private static Object newInstance(String cls) {
        try {
            return Class.forName(cls).getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(cls, e);
        }
    }
}
