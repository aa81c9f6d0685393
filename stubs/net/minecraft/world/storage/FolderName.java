// Stand-in for Minecraft's FolderName.
package net.minecraft.world.storage;

public class FolderName {

    public static final FolderName field_237253_i_ = new FolderName(".");

    public final String relativePath;

    public FolderName(String relativePath) {
        this.relativePath = relativePath;
    }
}
