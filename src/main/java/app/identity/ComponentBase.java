/*
 * Base for components that supply a MessageWrapper through getHelper. A static RegistryEncoder is
 * built once, mapping ComponentBase, MessageWrapper and MessageEvent to their encoder instances
 * and using the default fallback for other types.
 */
package app.identity;

import encoding.RegistryEncoder;
import encoding.ValueEncoder;
import messages.MessageEvent;
import messages.MessageWrapper;

import java.util.HashMap;

public abstract class ComponentBase {
    public static final RegistryEncoder registry;

    public abstract MessageWrapper getHelper();

    static {
        ValueEncoder fallback = RegistryEncoder.Defaults.fallback;
        Class cls = ComponentBase.class;
        HashMap primary = new HashMap();
        HashMap secondary = new HashMap();
        primary.put(cls, PopUpConfig.instance);
        // The secondary map is empty, so these removes leave it empty, and only the primary map
        // holds entries.
        secondary.remove(cls);
        primary.put(MessageWrapper.class, MessageWrapperEncoder.instance);
        secondary.remove(MessageWrapper.class);
        primary.put(MessageEvent.class, SelectCityCallbacks.instance);
        secondary.remove(MessageEvent.class);
        // Both maps are copied into new HashMaps before they are handed to the registry.
        registry = new RegistryEncoder(new HashMap(primary), new HashMap(secondary), fallback);
    }
}
