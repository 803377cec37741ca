// Stand-in for GeckoLib's AnimatableManager: only the registrar handed to registerControllers.
package software.bernie.geckolib.core.animation;

public class AnimatableManager {
    /**
     * Empty here. GeckoLib's registrar has add for controllers.
     */
    public static class ControllerRegistrar {
    }
}
