// Stands in for MobLink's result listener.
package com.mob.moblink;

public interface ActionListener<T> {

    void onResult(T result);

    void onError(Throwable throwable);
}
