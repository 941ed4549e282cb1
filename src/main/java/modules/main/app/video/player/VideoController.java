/*
 * Playback controller for the match cards that returns 0 as its layout id and adds nothing else to
 * BaseVideoController.
 */
package modules.main.app.video.player;

import android.content.Context;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * The match cards' playback controller: no controls of its own, it only follows the player.
 */
public class VideoController extends BaseVideoController {

    public VideoController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
