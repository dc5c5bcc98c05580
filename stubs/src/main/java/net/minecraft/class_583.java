// Stand-in for Minecraft's EntityModel (class_583): posing is not computed here.
package net.minecraft;

public abstract class class_583<T extends class_1309> {
    /**
     * Copies nothing; the game copies swing, riding and child state.
     */
    public void method_2818(class_583<T> copy) {
    }

    public void method_17086(T entity, float limbAngle, float limbDistance, float tickDelta) {
    }

    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    public abstract void method_60879(class_4587 matrices, class_4588 vertices, int light, int overlay);
}
