// Stand-in for Minecraft's NetworkManager.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;

public class NetworkManager {

    private final Queue<Runnable> carried = new ArrayDeque<>();

    public void send(Runnable clientSide) {
        carried.add(clientSide);
    }

    // The client's main thread reads what arrived
    public void processReceivedPackets() {
        while (!carried.isEmpty()) {
            carried.poll().run();
        }
    }
}
