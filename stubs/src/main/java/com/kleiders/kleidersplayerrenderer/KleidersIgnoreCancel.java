// Stand-in for the Kleiders renderer library's marker: renderers the library's own cancelling leaves alone.
package com.kleiders.kleidersplayerrenderer;

public interface KleidersIgnoreCancel {
}
