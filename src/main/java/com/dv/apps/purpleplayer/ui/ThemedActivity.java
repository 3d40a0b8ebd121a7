/*
 * Adds one injected field on top of BaseActivity.
 */
package com.dv.apps.purpleplayer.ui;

import com.dv.apps.purpleplayer.player.PlayerController;

import javax.inject.Inject;

/**
 * An activity drawn in the app's theme around the player. It holds its own player controller
 * beside BaseActivity's; the graph gives both the same one.
 */
public abstract class ThemedActivity extends BaseActivity {

    /**
     * Hides BaseActivity's field, so code here and in subclasses reads this one.
     */
    @Inject PlayerController playerController;
}
