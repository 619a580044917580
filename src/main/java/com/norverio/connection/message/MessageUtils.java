/*
 * message(owner) creates a new DataPacket and, when the owner has a lifecycle, first attaches one
 * observer to it. When that owner is destroyed the observer asks MessageQueue to cancel the
 * owner's packets and stops watching it. The watched set holds owners weakly, so tracking never
 * keeps a closed screen in memory, and every change to the set happens under the class lock.
 */
package com.norverio.connection.message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.norverio.connection.message.core.DataPacket;
import com.norverio.connection.message.core.MessageQueue;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Entry to the device message queue: message(owner) starts a DataPacket. When the owner is a
 * LifecycleOwner (an activity or fragment), its packets are dropped when it is destroyed, so no
 * answer reaches a closed screen.
 */
public class MessageUtils {

    /**
     * Backed by a WeakHashMap, so an owner that is garbage collected leaves the set on its own.
     * The set itself is not synchronized; every access takes the MessageUtils class lock.
     */
    private static final Set<LifecycleOwner> watched = Collections.newSetFromMap(new WeakHashMap<LifecycleOwner, Boolean>());

    public static DataPacket message(Object owner) {
        // Plain objects are never watched; their packets are not cancelled by this class.
        if (owner instanceof LifecycleOwner) {
            watch((LifecycleOwner) owner);
        }
        return new DataPacket(owner);
    }

    private static synchronized void watch(LifecycleOwner owner) {
        // Returns early for an owner already watched, so each owner gets exactly one observer
        // however many packets it sends.
        if (watched.contains(owner)) {
            return;
        }
        Lifecycle lifecycle = owner.getLifecycle();
        // An owner already destroyed will never send ON_DESTROY again, so it is not watched; the
        // packet is still created.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // Added before the observer so a second call finds it; the catch below takes it out again
        // if adding the observer fails.
        watched.add(owner);
        try {
            lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Runs on ON_DESTROY only; the queue is asked to drop whatever belongs to this
                    // owner.
                    MessageQueue.getInstance().cancel(owner);
                    // The callback runs outside watch's lock, so it takes the same class lock
                    // before touching the shared set.
                    synchronized (MessageUtils.class) {
                        watched.remove(owner);
                    }
                }
            });
        } catch (RuntimeException e) {
            // Observers can only be added on the main thread; off it the packets simply are not
            // tied to the owner's life.
            watched.remove(owner);
        }
    }
}
