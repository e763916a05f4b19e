package com.valrivex;

/**
 * The magazine app's button: starts the magazine app when it is installed, else asks before
 * opening its store page.
 */
class OpenMagazineAppClickListener extends OpenShapeAppClickListener {

    OpenMagazineAppClickListener(StartActivity activity) {
        super(activity, "com.valrivex.photo.effect.magazine", "Pip Magazine Photo", false);
    }
}
