/*
 * Adds nothing to DialogFactory except DialogCallBack, an empty subtype usable wherever a
 * DialogButtonListener is expected.
 */
package com.nordetor.dmxgnyytbkt.view;

import com.nordetor.app.util.DialogFactory;

/**
 * DialogFactory under the name the old fragments use.
 */
public abstract class DialogMaker extends DialogFactory {
    public interface DialogCallBack extends DialogButtonListener {
    }
}
