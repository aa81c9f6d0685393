// Stand-in for Forge's SimpleChannel.
package net.minecraftforge.fml.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.NetworkManager;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;

public class SimpleChannel {

    private final Map<Integer, MessageBuilder<?>> byId = new HashMap<>();
    private final Map<Class<?>, MessageBuilder<?>> byType = new HashMap<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        // The direction is ignored, so a message may travel either way.
        return new MessageBuilder<>(type, id);
    }

    @SuppressWarnings("unchecked")
    public <M> void sendTo(M message, NetworkManager manager, NetworkDirection direction) {
        MessageBuilder<M> registered = (MessageBuilder<M>) byType.get(message.getClass());
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        buffer.writeInt(registered.id);
        registered.encoder.accept(message, buffer);
        // The id goes out as an int, where Forge writes a byte, and the buffer goes straight to
        // the local handler.
        manager.send(() -> byId.get(buffer.readInt()).handle(buffer));
    }

    public class MessageBuilder<M> {

        private final Class<M> type;
        private final int id;
        private BiConsumer<M, PacketBuffer> encoder;
        private Function<PacketBuffer, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(Class<M> type, int id) {
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, PacketBuffer> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<PacketBuffer, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumer(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            byId.put(id, this);
            byType.put(type, this);
        }

        private void handle(PacketBuffer buffer) {
            // Each message gets a fresh context with no sender or direction.
            NetworkEvent.Context context = new NetworkEvent.Context();
            consumer.accept(decoder.apply(buffer), () -> context);
        }
    }
}
