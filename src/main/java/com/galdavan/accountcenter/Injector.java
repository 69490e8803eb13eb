/*
 * Holds one process-wide Dagger object graph. init creates the graph from the first module and
 * extends it with plus for later ones, inject fills an instance's fields, and resolve looks up a
 * type.
 */
package com.galdavan.accountcenter;

import ads.dagger.ObjectGraph;

public final class Injector
{
    private static ObjectGraph objectGraph;
    private static ObjectGraph servicesObjectGraph;

    public static void init(Object module)
    {
        if (objectGraph == null)
        {
            objectGraph = ObjectGraph.create(module);
        }
        else
        {
            objectGraph = objectGraph.plus(module);
        }
        objectGraph.injectStatics();
    }

    public static void init(Object module, Object instance)
    {
        init(module);
        inject(instance);
    }
	
	public static void destroy()
    {
		objectGraph = null;
	}

    public static void inject(Object instance)
    {
        // Does nothing before init, after destroy, or when the instance is null.
        if (objectGraph != null && instance != null)
        {
            objectGraph.inject(instance);
        }
    }

    public static <T> T resolve(Class<T> type)
    {
        return objectGraph.get(type);
    }
}
