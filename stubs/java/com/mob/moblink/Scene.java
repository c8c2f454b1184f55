// Stands in for MobLink's Scene: a path in the app and its parameters, carried by a link.
package com.mob.moblink;

import java.util.HashMap;

public class Scene {

    public String path;
    private final HashMap<String, Object> params = new HashMap<>();

    public String getPath() {
        return path;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }
}
