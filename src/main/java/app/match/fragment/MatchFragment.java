/*
 * Runs a swipe-card matching screen: the presenter fills MatchAdapter's list, the swipe deck
 * renders it, and only the top card (position 0) plays its muted video and drives two countdown
 * bars through a Timer that ticks every 100 ms. Card exits remove the top item, and a right exit
 * sends a like to the presenter. A successful result may start a video call or open dialogs that
 * pause the countdown and later restart it. Flags such as swiping, matching and showingDialog,
 * plus holders and videoView, are shared by adapter binds, listeners and callbacks. onCreateView,
 * onPrepare and onViewCreated set things up in that order, and onDestroy undoes registration and
 * timers.
 */
package app.match.fragment;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.milolive.social.R;
import com.milolive.social.home.activity.PersonalInfoActivity;
import com.milolive.social.home.fragment.MatchReadyObserver;
import com.milolive.social.home.fragment.MutedPlaybackObserver;
import com.milolive.social.home.fragment.ShowFirstCardObserver;
import com.milolive.social.mine.activity.VipActivity;
import com.milolive.social.video.util.MiloVideoView;
import com.milolive.social.view.GradientColorTextView;
import com.milolive.social.view.MeSurfaceView;
import com.milolive.social.view.swip.FlingCardListener;
import com.milolive.social.view.swip.SwipeFlingAdapterView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import modules.bridge.sdk.api.entry.SdkBridge;
import modules.live.sdk.call.api.state.CallStatus;
import modules.live.sdk.call.api.state.CallType;
import modules.live.sdk.model.CallParams;
import modules.live.sdk.model.log.LogEntity;
import lib.im.core.support.LogUtil;
import modules.main.app.base.ui.BaseFragment;
import modules.main.app.camera.CameraPreview;
import app.common.util.DensityUtil;
import modules.main.app.common.util.FragmentStack;
import modules.main.app.common.util.PermissionHelper;
import modules.main.app.common.util.PrefsUtil;
import app.main.core.base.util.image.ImageLoader;
import modules.main.app.common.util.permission.PermissionCallback;
import modules.main.app.common.util.popup.ReportPopup;
import modules.main.app.databinding.MatchBinding;
import lib.app.core.event.PurchaseEvent;
import app.match.adapter.MatchCountryAdapter;
import app.match.dialog.DismissListener;
import app.match.dialog.MatchConnectingDialog;
import app.match.dialog.MatchFilterPopup;
import app.match.dialog.MatchSuccessDialog;
import modules.main.app.match.presenter.MatchPresenter;
import modules.main.app.match.presenter.MatchPresenterModule;
import modules.main.app.match.presenter.MatchView;
import app.data.model.bean.CountryItem;
import modules.main.app.model.data.bean.MatchResult;
import modules.main.app.model.data.bean.MatchUser;
import modules.main.app.model.data.request.MatchFilter;
import modules.main.app.video.player.VideoCache;
import modules.main.app.video.player.VideoController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 功能介绍：匹配页面，用来匹配
 */
public class MatchFragment extends BaseFragment<MatchBinding, MatchPresenter> implements MatchView,
        SwipeFlingAdapterView.OnFlingListener<MatchUser>, SwipeFlingAdapterView.OnItemClickListener {
    /**
     * The main-thread handler routes this what code to onMatchMessage.
     */
    public static final int START_MATCH_ANIM = 1;
    /**
     * Fling duration in ms passed to flyOut, both for the pass fling in showFirstCard and for the
     * like fling after the like animation.
     */
    public static final long ANIM_DURATION = 500;

    /**
     * Holds the Camera that surfaceChanged opens and surfaceDestroyed closes; its camera field is
     * null whenever no camera is open.
     */
    public CameraPreview cameraPreview;
    public SurfaceHolder surfaceHolder;
    /**
     * Starts as the standalone player built in onViewCreated, then is replaced by the top card's
     * player on each bind of a non-VIP card at position 0, so pauseVideo, onMatchResult and
     * onDestroy act on the card player that was bound last.
     */
    public MiloVideoView videoView;
    public VideoController videoController;
    /**
     * Video cache that preloads each card's video URL and gives the top card the proxy URL it
     * plays from.
     */
    public VideoCache imageLoader;
    public MatchAdapter adapter;
    /**
     * Request filter shared by every match request; onCreateView creates it, and the filter
     * popup's sure callback changes it.
     */
    public MatchFilter matchFilter;
    /**
     * Countdown timer for the top card; each new countdown cancels the previous timer first, and
     * onDestroy cancels it.
     */
    public Timer timer;
    public MatchFilterPopup filterPopup;
    /**
     * True from a successful non-VIP match until the success dialog closes; while it is set,
     * startProgressTimer refills the bars but schedules no countdown.
     */
    public boolean matching;
    /**
     * The user bound at position 0 in the last getView call, used by report and profile taps; null
     * until a card has been bound.
     */
    public MatchUser currentUser;
    /**
     * Set while the connecting and success dialogs are up, so a second successful result is
     * ignored.
     */
    public boolean showingDialog;
    /**
     * Makes the entrance animations in onResume play only on the first resume; onDestroy resets
     * it.
     */
    public boolean loaded;
    /**
     * Set by the start-match tap so that a later PurchaseEvent reloads the first page.
     */
    public boolean vipPending = false;
    public int retryCount = 0;
    /**
     * Counts empty first pages; a non-empty first page and any first-page RefreshTask run both
     * reset it to 0.
     */
    public int emptyCount = 0;
    /**
     * True from the start of a fling this code starts until removeFirstObjectInAdapter; like taps
     * are ignored meanwhile, so one card cannot be flung twice.
     */
    public boolean swiping = false;

    /**
     * Only key 0 is ever stored: the holder of the card bound at the top, which showFirstCard and
     * the like callback need for their overlays; cleared on each card removal.
     */
    public HashMap<Integer, ViewHolder> holders = new HashMap<>();
    /**
     * Main-looper handler that also carries the delayed refreshes and entrance animations, so
     * onDestroy can drop them all with removeCallbacksAndMessages(null).
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A START_MATCH_ANIM message goes through onMatchMessage with what 0, so it respects
            // the lifecycle state.
            if (msg.what == START_MATCH_ANIM) {
                onMatchMessage(MatchFragment.this, 0);
            }
        }
    };

    /**
     * Ties the camera to the surface lifetime: the preview is reopened on every surface change
     * once permissions are granted, and closed when the surface is destroyed.
     */
    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // The granted path releases any open camera before opening it again, so a second
            // surfaceChanged never opens the camera while this preview still holds it.
            PermissionCallback callback = new PermissionCallback() {
                @Override
                public void onGranted() {
                    // 先释放旧的相机，再重新打开预览
                    CameraPreview preview = cameraPreview;
                    Camera camera = preview.camera;
                    if (camera != null) {
                        camera.stopPreview();
                        // Order is stop preview, clear the frame callback, release, then null the
                        // field so later null checks see no open camera.
                        preview.camera.setPreviewCallback(null);
                        preview.camera.release();
                        preview.camera = null;
                    }
                    CameraPreview reopened = cameraPreview;
                    try {
                        // Opens the camera chosen by cameraId and reads its parameters in one
                        // step; if open throws, nothing is assigned, the field stays null and the
                        // catch below prints the error.
                        Camera.Parameters parameters = (reopened.camera = Camera.open(reopened.cameraId)).getParameters();
                        // Frames come in NV21, at a size getPreviewSize picks from the target
                        // width and height given to CameraPreview (94 by 127 dp in pixels, from
                        // onViewCreated).
                        parameters.setPreviewFormat(ImageFormat.NV21);
                        Camera.Size size = reopened.getPreviewSize(reopened.previewWidth, reopened.previewHeight);
                        reopened.previewSize = size;
                        parameters.setPreviewSize(size.width, size.height);
                        // configure runs once per CameraPreview; the flag keeps later surface
                        // changes from repeating it.
                        if (!reopened.configured) {
                            reopened.configure();
                            reopened.configured = true;
                        }
                        reopened.camera.setParameters(parameters);
                        // Parameters are applied before the display is bound and the preview
                        // started; any exception in these steps is printed and leaves the preview
                        // off.
                        reopened.camera.setDisplayOrientation(90);
                        reopened.camera.setPreviewDisplay(reopened.holder);
                        reopened.camera.startPreview();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // Denial leaves the surface with no preview; the request runs again on the next
                // surface change.
                @Override
                public void onDenied() {
                }
            };
            // Storage, microphone and camera are requested together; PermissionHelper.onResult
            // chooses onGranted or onDenied from the result.
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
            new RxPermissions(MatchFragment.this).request(permissions).subscribe(granted -> PermissionHelper.onResult(callback, granted));
        }

        // If no camera was opened, because permission was denied or open failed, the null check
        // makes this a no-op.
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            CameraPreview preview = cameraPreview;
            Camera camera = preview.camera;
            if (camera != null) {
                camera.stopPreview();
                preview.camera.setPreviewCallback(null);
                preview.camera.release();
                preview.camera = null;
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }
    };

    public static void onMatchMessage(MatchFragment fragment, int what) {
        // onMatchReady runs at once only when the lifecycle state is RESUMED. Otherwise
        // MatchReadyObserver is passed to the lifecycle with the fragment and what.
        if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            fragment.onMatchReady();
        } else {
            fragment.getLifecycle().addObserver(new MatchReadyObserver(fragment, what));
        }
    }

    /**
     * Runs onMatchReady without the lifecycle check; what is not used.
     */
    public static void dispatchMatchReady(MatchFragment fragment, int what) {
        fragment.onMatchReady();
    }

    /**
     * Turns a duration into 100 ms steps: 8000 ms gives max 80, and both bars start full at 80.
     * Integer division means 150 ms gives 1 step and anything under 100 ms gives 0. The running
     * countdown is always cancelled, and a new CountdownTask with no delay and a 100 ms period is
     * scheduled only while matching is false.
     */
    public static void startProgressTimer(MatchFragment fragment, long duration) {
        int max = (int) (duration / 100L);
        fragment.binding.progressLeft.setMax(max);
        fragment.binding.progressRight.setMax(max);
        fragment.binding.progressLeft.setProgress(max);
        fragment.binding.progressRight.setProgress(max);
        if (fragment.timer != null) {
            fragment.timer.cancel();
        }
        if (!fragment.matching) {
            CountdownTask task = new CountdownTask(fragment);
            fragment.timer = new Timer();
            fragment.timer.schedule(task, 0, 100);
        }
    }

    public static void showFirstCardWhenResumed(MatchFragment fragment) {
        // The fling runs at once only when the lifecycle state is RESUMED. Otherwise
        // ShowFirstCardObserver is passed to the lifecycle.
        if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            fragment.showFirstCard();
        } else {
            fragment.getLifecycle().addObserver(new ShowFirstCardObserver(fragment));
        }
    }

    /**
     * Runs showFirstCard without the lifecycle check.
     */
    public static void dispatchShowFirstCard(MatchFragment fragment) {
        fragment.showFirstCard();
    }

    /**
     * Same 2-second delayed RefreshTask as scheduleRefresh, in a form that takes the fragment as
     * an argument.
     */
    public static void postRefresh(MatchFragment fragment, boolean reset) {
        fragment.handler.postDelayed(new RefreshTask(fragment, reset), 2000L);
    }

    /**
     * Fills both bars at max 100 before the top card's video starts; they stay full until
     * startProgressTimer sets the real step count.
     */
    public final void resetProgress() {
        binding.progressLeft.setMax(100);
        binding.progressRight.setMax(100);
        binding.progressLeft.setProgress(100);
        binding.progressRight.setProgress(100);
    }

    /**
     * Looks up each required view in a fixed order. missingId always holds the ID being checked,
     * so the first lookup that returns null skips the rest of the nested checks and reaches the
     * exception that names that view. The binding and filter are built only when every view is
     * found.
     */
    @Override
    public void onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_match, container, false);
        int missingId = R.id.fl_like;
        FrameLayout flLike = view.findViewById(R.id.fl_like);
        if (flLike != null) {
            missingId = R.id.iv_connectting;
            GifImageView ivConnectting = view.findViewById(R.id.iv_connectting);
            if (ivConnectting != null) {
                missingId = R.id.iv_filter;
                ImageView ivFilter = view.findViewById(R.id.iv_filter);
                if (ivFilter != null) {
                    missingId = R.id.iv_left_match;
                    ImageView ivLeftMatch = view.findViewById(R.id.iv_left_match);
                    if (ivLeftMatch != null) {
                        missingId = R.id.iv_like_anim;
                        GifImageView ivLikeAnim = view.findViewById(R.id.iv_like_anim);
                        if (ivLikeAnim != null) {
                            missingId = R.id.iv_line_match;
                            ImageView ivLineMatch = view.findViewById(R.id.iv_line_match);
                            if (ivLineMatch != null) {
                                missingId = R.id.iv_report;
                                ImageView ivReport = view.findViewById(R.id.iv_report);
                                if (ivReport != null) {
                                    missingId = R.id.iv_right_match;
                                    ImageView ivRightMatch = view.findViewById(R.id.iv_right_match);
                                    if (ivRightMatch != null) {
                                        missingId = R.id.ll_guide;
                                        LinearLayout llGuide = view.findViewById(R.id.ll_guide);
                                        if (llGuide != null) {
                                            missingId = R.id.ll_no_data;
                                            LinearLayout llNoData = view.findViewById(R.id.ll_no_data);
                                            if (llNoData != null) {
                                                missingId = R.id.ll_no_network;
                                                LinearLayout llNoNetwork = view.findViewById(R.id.ll_no_network);
                                                if (llNoNetwork != null) {
                                                    missingId = R.id.ll_rematch_data;
                                                    LinearLayout llRematchData = view.findViewById(R.id.ll_rematch_data);
                                                    if (llRematchData != null) {
                                                        missingId = R.id.ll_rematch_data_no_net;
                                                        LinearLayout llRematchDataNoNet = view.findViewById(R.id.ll_rematch_data_no_net);
                                                        if (llRematchDataNoNet != null) {
                                                            missingId = R.id.ll_start_match;
                                                            LinearLayout llStartMatch = view.findViewById(R.id.ll_start_match);
                                                            if (llStartMatch != null) {
                                                                missingId = R.id.progress_left;
                                                                ProgressBar progressLeft = view.findViewById(R.id.progress_left);
                                                                if (progressLeft != null) {
                                                                    missingId = R.id.progress_right;
                                                                    ProgressBar progressRight = view.findViewById(R.id.progress_right);
                                                                    if (progressRight != null) {
                                                                        missingId = R.id.recyclerView;
                                                                        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                                                                        if (recyclerView != null) {
                                                                            missingId = R.id.rl_start;
                                                                            RelativeLayout rlStart = view.findViewById(R.id.rl_start);
                                                                            if (rlStart != null) {
                                                                                missingId = R.id.rl_start_loading;
                                                                                LinearLayout rlStartLoading = view.findViewById(R.id.rl_start_loading);
                                                                                if (rlStartLoading != null) {
                                                                                    missingId = R.id.surfaceView;
                                                                                    MeSurfaceView surfaceView = view.findViewById(R.id.surfaceView);
                                                                                    if (surfaceView != null) {
                                                                                        missingId = R.id.swipe_view;
                                                                                        SwipeFlingAdapterView swipeView = view.findViewById(R.id.swipe_view);
                                                                                        if (swipeView != null) {
                                                                                            missingId = R.id.tv_start_match;
                                                                                            GradientColorTextView tvStartMatch = view.findViewById(R.id.tv_start_match);
                                                                                            if (tvStartMatch != null) {
                                                                                                binding = new MatchBinding((RelativeLayout) view, flLike,
                                                                                                        ivConnectting, ivFilter, ivLeftMatch, ivLikeAnim, ivLineMatch,
                                                                                                        ivReport, ivRightMatch, llGuide, llNoData, llNoNetwork,
                                                                                                        llRematchData, llRematchDataNoNet, llStartMatch, progressLeft, progressRight,
                                                                                                        recyclerView, rlStart, rlStartLoading, surfaceView, swipeView,
                                                                                                        tvStartMatch);
                                                                                                // Filter defaults are 40 users per page and an empty
                                                                                                // keyword; age, country and gender stay at
                                                                                                // MatchFilter's own defaults until the popup's sure
                                                                                                // callback sets them.
                                                                                                matchFilter = new MatchFilter();
                                                                                                matchFilter.pageSize = 40;
                                                                                                matchFilter.keyword = "";
                                                                                                return;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the ID into its resource name
        // for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds MatchPresenterModule with this view before asking the presenter for the first page.
     */
    @Override
    public void onPrepare() {
        new MatchPresenterModule(this);
        presenter.loadFirstPage(false);
    }

    /**
     * Registers with EventBus first so that getVipEvent can receive purchases, and onDestroy
     * unregisters. It then sets up the camera, the standalone player, the swipe deck and the click
     * handlers.
     */
    @Override
    public void onViewCreated(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);

        surfaceHolder = binding.surfaceView.getHolder();
        // The preview target is 94 by 127 dp, the same base size that getView uses for a card.
        cameraPreview = new CameraPreview(surfaceHolder, binding.surfaceView,
                DensityUtil.dpToPx(getContext(), 94),
                DensityUtil.dpToPx(getContext(), 127));
        surfaceHolder.addCallback(surfaceCallback);

        // This player is only the first value of videoView; getView replaces it with the top
        // card's player.
        videoView = new MiloVideoView<>(context, null);
        videoView.setLooping(true);
        videoView.setCornner(DensityUtil.dpToPx(context, 10));
        videoView.setScreenScaleType(MiloVideoView.SCREEN_SCALE_CENTER_CROP);
        videoController = new VideoController(context);
        videoView.setVideoController(videoController);

        // The deck reports its card exits through this fragment's fling callbacks
        // (removeFirstObjectInAdapter, onRightCardExit, onAdapterAboutToEmpty), which change the
        // list.
        binding.swipeView.setLifecycleOwner(this);
        imageLoader = VideoCache.getInstance(context);
        binding.swipeView.setIsNeedSwipe(true);
        binding.swipeView.setFlingListener(this);
        binding.swipeView.setOnItemClickListener(this);
        adapter = new MatchAdapter();
        binding.swipeView.setAdapter(adapter);

        // At first only the start panel shows; the loading, no-network and no-data panels are
        // hidden.
        binding.rlStart.setVisibility(View.VISIBLE);
        binding.rlStartLoading.setVisibility(View.GONE);
        binding.llNoNetwork.setVisibility(View.GONE);
        binding.llNoData.setVisibility(View.GONE);

        // The guide shows until the first tap on it, which stores matchGuide as true so later
        // openings skip it.
        if (PrefsUtil.getInstance().preferences.getBoolean("matchGuide", false)) {
            binding.guideLayout.setVisibility(View.GONE);
        } else {
            binding.guideLayout.setVisibility(View.VISIBLE);
            binding.guideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.guideLayout.setVisibility(View.GONE);
                    PrefsUtil.getInstance().preferences.edit().putBoolean("matchGuide", true).apply();
                }
            });
        }

        // Retry from the no-data panel: switches to the loading panel, loops the connecting GIF
        // (loop count 65535) and requests the first page again after 2 seconds.
        binding.rematchDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.rlStartLoading.setVisibility(View.VISIBLE);
                binding.rlStart.setVisibility(View.GONE);
                binding.llNoNetwork.setVisibility(View.GONE);
                binding.llNoData.setVisibility(View.GONE);
                final GifDrawable drawable = (GifDrawable) binding.connectingGif.getDrawable();
                binding.connectingGif.setImageDrawable(drawable);
                drawable.setLoopCount(65535);
                drawable.start();
                scheduleRefresh(true);
            }
        });
        // Retry from the no-network panel, with the same steps as the no-data retry.
        binding.rematchNoNetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.rlStartLoading.setVisibility(View.VISIBLE);
                binding.rlStart.setVisibility(View.GONE);
                binding.llNoNetwork.setVisibility(View.GONE);
                binding.llNoData.setVisibility(View.GONE);
                final GifDrawable drawable = (GifDrawable) binding.connectingGif.getDrawable();
                binding.connectingGif.setImageDrawable(drawable);
                drawable.setLoopCount(65535);
                drawable.start();
                scheduleRefresh(true);
            }
        });
        // The start tap shows loading with the connecting GIF and loads the first page after 2
        // seconds. vipPending stays set afterwards, so a later purchase reloads again.
        binding.startMatchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.rlStart.setVisibility(View.GONE);
                final GifDrawable drawable = (GifDrawable) binding.connectingGif.getDrawable();
                binding.connectingGif.setImageDrawable(drawable);
                drawable.setLoopCount(65535);
                drawable.start();
                binding.rlStartLoading.setVisibility(View.VISIBLE);
                vipPending = true;
                scheduleRefresh(true);
            }
        });
        // Reports the current top user; does nothing before any card is bound.
        binding.reportIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUser != null) {
                    new ReportPopup(getActivity(), currentUser.userId, 4).show(binding.root);
                }
            }
        });
        // The popup confirms through MatchPageFilterListener, which updates matchFilter and
        // reloads.
        filterPopup = new MatchFilterPopup(getContext());
        filterPopup.callback = new MatchPageFilterListener(this);
        binding.filterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopup.showAtLocation(binding.root, Gravity.TOP, 0, 0);
            }
        });
        // A card tap opens the profile of currentUser, the top card's user; the tapped card's data
        // object is not used.
        binding.swipeView.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            @Override
            public void onItemClicked(MotionEvent event, View v, Object dataObject) {
                if (currentUser != null) {
                    PersonalInfoActivity.start(getContext(), currentUser.userId);
                }
            }
        });
    }

    /**
     * 匹配数据加载成功
     */
    @Override
    public void onMatchesLoaded(List<MatchUser> matches, boolean firstPage) {
        // On a first page, the current top card, if any, is kept at index 0 ahead of the new users
        // and then flung away by showFirstCard. For example, list [A, B, C] and page [D, E] become
        // [A, D, E]; A is flung with the pass overlay and, once removed, D is on top. Later pages
        // are appended.
        if (firstPage) {
            // An empty first page shows the no-data panel, sends a log entry with code 1021 and
            // adds 1 to emptyCount; a non-empty first page resets the count to 0.
            if (matches.size() == 0) {
                binding.rlStart.setVisibility(View.GONE);
                binding.rlStartLoading.setVisibility(View.GONE);
                binding.llNoNetwork.setVisibility(View.GONE);
                binding.llNoData.setVisibility(View.VISIBLE);
                LogEntity logEntity = new LogEntity();
                logEntity.tag = "MatchFragment";
                logEntity.method = "getMatchingData";
                logEntity.code = 1021;
                logEntity.message = "MatchData getMatchingData is empty";
                SdkBridge.reportLog(logEntity);
                emptyCount += 1;
            } else {
                emptyCount = 0;
            }
            List<MatchUser> users = new ArrayList<>();
            MatchUser match;
            boolean clearData = false;
            // Only the old top card is kept; the rest of the old users are dropped.
            if (adapter.matches.size() > 0 && (match = adapter.matches.get(0)) != null) {
                users.add(match);
                clearData = true;
            }
            users.addAll(matches);
            // The list is announced empty before it is refilled, and the refilled list is then
            // announced again.
            adapter.matches.clear();
            adapter.notifyDataSetChanged();
            if (adapter.isEmpty()) {
                adapter.matches.addAll(users);
                adapter.notifyDataSetChanged();
            } else {
                adapter.matches.addAll(users);
            }

            // The flinging happens only when an old top card was kept; otherwise the first new
            // user is already on top.
            if (clearData) {
                showFirstCard();
            }
        } else {
            // Later pages go to the end of the list; a notify is sent only if the list was empty
            // before.
            if (adapter.isEmpty()) {
                adapter.matches.addAll(matches);
                adapter.notifyDataSetChanged();
            } else {
                adapter.matches.addAll(matches);
            }
        }

        // The loading panel hides after any page, empty or not.
        binding.rlStartLoading.setVisibility(View.GONE);
    }

    /**
     * 某个匹配完成
     */
    @Override
    public void onMatchResult(MatchResult result, MatchUser user) {
        // Failed results are ignored, as are results that arrive while a match dialog is up or
        // while the fragment is not resumed. A VIP match starts a video call with the room,
        // nickname, avatar and session from result.info, unless CallStatus reports calling or
        // inCall; other matches run the dialog flow.
        if (result.success) {
            if (showingDialog) {
                return;
            }
            if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                return;
            }
            if (result.info.vip) {
                CallStatus status = CallStatus.Holder.status;
                if (!status.calling && !status.inCall) {
                    CallParams openVideoEntity = new CallParams();
                    openVideoEntity.roomId = result.info.roomId;
                    openVideoEntity.nickname = result.info.nickname;
                    openVideoEntity.avatar = result.info.avatar;
                    openVideoEntity.sessionId = result.info.sessionId;
                    SdkBridge.startCall(getActivity(), CallType.VIDEO, openVideoEntity);
                }
            } else {
                // matching stops startProgressTimer from scheduling, and cancelling the timer and
                // pausing the video freeze the top card while the dialogs show.
                matching = true;
                showingDialog = true;
                if (timer != null) {
                    timer.cancel();
                }
                videoView.pause();
                MatchConnectingDialog dialog = new MatchConnectingDialog();
                dialog.portraitUrl = result.info.portraitUrl;
                // Closing the connecting dialog opens the success dialog; closing that clears both
                // flags, restarts the video muted and runs a ResumeCountdownTask every 100 ms on a
                // new Timer.
                dialog.dismissListener = new DismissListener() {
                    @Override
                    public void onDismiss() {
                        MatchSuccessDialog matchSuccessDialog = new MatchSuccessDialog();
                        matchSuccessDialog.matchInfo = result.info;
                        matchSuccessDialog.callback = new MatchSuccessDialog.SuccessCallback() {};
                        matchSuccessDialog.show(getChildFragmentManager(), "showMatchSuccessDialog");
                        matchSuccessDialog.dismissListener = new DismissListener() {
                            @Override
                            public void onDismiss() {
                                showingDialog = false;
                                matching = false;
                                videoView.start();
                                videoView.setMute(true);
                                if (timer != null) {
                                    timer.cancel();
                                }
                                // The previous timer is cancelled first so that only one countdown
                                // runs.
                                ResumeCountdownTask task = new ResumeCountdownTask(MatchFragment.this);
                                timer = new Timer();
                                timer.schedule(task, 0, 100);
                            }
                        };
                    }
                };
                dialog.show(getChildFragmentManager(), "showMatchConnectDialog");
            }
        }
    }

    /**
     * 筛选条件的国家列表加载完毕
     */
    @Override
    public void onFilterLoaded(List<CountryItem> countries, boolean refresh) {
        // Puts an "All" entry with an empty code at the front of the country list and selects it,
        // and resets the popup's country and initial country to empty, so closing the popup
        // returns it to All.
        String filterCountry = PrefsUtil.getInstance().preferences.getString("country", "");
        for (CountryItem item : countries) {
            item.code.equals(filterCountry);
        }
        CountryItem item = new CountryItem(filterPopup.context.getResources().getString(R.string.All), "", "");
        countries.add(0, item);
        filterPopup.adapter.setData(countries);
        filterPopup.country = "";
        MatchCountryAdapter countryAdapter = filterPopup.adapter;
        countryAdapter.selected = "";
        countryAdapter.notifyDataSetChanged();
        filterPopup.initialCountry = filterPopup.country;

        // When refresh is set, a request with false follows 2 seconds later.
        if (refresh) {
            scheduleRefresh(false);
        }
    }

    /**
     * Pauses the player that videoView points at now; the null check covers calls that come before
     * onViewCreated.
     */
    @Override
    public void pauseVideo() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void releaseVideo() {
        if (videoView != null) {
            videoView.resume();
            videoView.setMute(true);
        }
    }

    /**
     * Delivered on the main thread. After a start tap, a purchase reloads the first page 2 seconds
     * later; otherwise the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(PurchaseEvent event) {
        if (vipPending) {
            scheduleRefresh(true);
        }
    }

    /**
     * Every reload goes through a 2-second delayed RefreshTask on the main handler, so onDestroy
     * can cancel pending ones; the filter is read when the task runs, not when it is posted.
     */
    public final void scheduleRefresh(boolean firstPage) {
        handler.postDelayed(new RefreshTask(this, firstPage), 2000);
    }

    /**
     * Inflates a fresh AnimatorSet from animator_match_start on each call and runs it on the
     * start-match layout.
     */
    public static void playStartAnimation(MatchFragment fragment) {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(fragment.getContext(), R.animator.animator_match_start);
        set.setTarget(fragment.binding.startMatchLayout);
        set.start();
    }

    /**
     * Left avatar animation; HeadAnimationListener receives its events.
     */
    public static void playHeadAnimation(MatchFragment fragment) {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(fragment.getContext(), R.animator.animator_match_head_start);
        set.setTarget(fragment.binding.leftMatch);
        set.addListener(new HeadAnimationListener(fragment));
        set.start();
    }

    /**
     * Same animator as the left avatar, applied to the right avatar with its own listener.
     */
    public static void playSecondHeadAnimation(MatchFragment fragment) {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(fragment.getContext(), R.animator.animator_match_head_start);
        set.setTarget(fragment.binding.rightMatch);
        set.addListener(new SecondHeadAnimationListener(fragment));
        set.start();
    }

    /**
     * On the first resume only, the start animation and the left avatar animation begin 500 ms
     * later, and the right avatar follows 1000 ms after that, 1500 ms after the resume. All three
     * run through handler, so onDestroy cancels any that are still pending.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playStartAnimation(MatchFragment.this);
                }
            }, 500);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playHeadAnimation(MatchFragment.this);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playSecondHeadAnimation(MatchFragment.this);
                        }
                    }, 1000);
                }
            }, 500);
        }
    }

    public final void onMatchReady() {
    }

    /**
     * Flings the top card out with the pass overlay at 0.8 alpha. It needs the top holder stored
     * by getView, and with none it does nothing. swiping is set before the fling and cleared by
     * removeFirstObjectInAdapter, and the animating check avoids starting a second fling on a card
     * that is already moving.
     */
    public final void showFirstCard() {
        ViewHolder holder = holders.get(0);
        if (holder != null) {
            swiping = true;
            holder.passView.setAlpha(0.8f);
            holder.likeView.setAlpha(0);
            FlingCardListener topCardListener = binding.swipeView.getTopCardListener();
            if (!topCardListener.animating) {
                topCardListener.flyOut(true, topCardListener.originY, ANIM_DURATION);
            }
        }
    }

    @Override
    public void onItemClicked(MotionEvent event, View v, Object dataObject) {

    }

    @Override
    public void onRequestStart(int requestId, String tag) {

    }

    /**
     * Any failed load shows only the no-network panel, whose retry button requests the first page
     * again.
     */
    @Override
    public void onLoadFailed(int requestId, String errorInfo) {
        binding.llNoNetwork.setVisibility(View.VISIBLE);
        binding.rlStart.setVisibility(View.GONE);
        binding.rlStartLoading.setVisibility(View.GONE);
        binding.llNoData.setVisibility(View.GONE);
    }

    @Override
    public void onSwipeError(int requestId, String errorInfo) {

    }

    /**
     * Needs at least one card, because remove(0) on an empty list throws.
     */
    @Override
    public void removeFirstObjectInAdapter() {
        // The top card has left: the next one comes to the top and the like button works again.
        adapter.matches.remove(0);
        // holders is cleared because key 0 would still point at the removed card's holder; the
        // notify rebinds the deck, and the new top card's getView stores its own holder.
        holders.clear();
        swiping = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * A right exit sends a like for that card's user to the presenter.
     */
    @Override
    public void onRightCardExit(MatchUser user) {
        presenter.like(user);
    }

    /**
     * When the deck runs low, the next page is requested with the current filter and false.
     */
    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        presenter.requestMatches(matchFilter, false);
    }

    /**
     * Undoes the setup: unregisters from EventBus, removes this fragment's key from FragmentStack,
     * lets the entrance animations run again on a new instance, drops pending refreshes and
     * animations, stops the countdown and releases the current player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        FragmentStack.getInstance().remove(this.toString());
        loaded = false;
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * Delayed reload used by scheduleRefresh and postRefresh; when refresh is true it requests the
     * first page and also resets emptyCount.
     */
    public static class RefreshTask implements Runnable {
        public final MatchFragment fragment;
        public final boolean refresh;

        public RefreshTask(MatchFragment fragment, boolean refresh) {
            this.fragment = fragment;
            this.refresh = refresh;
        }

        @Override
        public void run() {
            if (refresh) {
                fragment.emptyCount = 0;
            }
            // matchFilter is read here, so filter changes made during the 2-second delay are
            // included.
            fragment.presenter.requestMatches(fragment.matchFilter, refresh);
        }
    }

    /**
     * Carries the filter popup's confirm button back to this fragment.
     */
    public static class MatchPageFilterListener implements MatchFilterPopup.FilterCallback {
        public final MatchFragment fragment;

        public MatchPageFilterListener(MatchFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Copies the age range, country and gender into the shared filter, saves the seek bar
         * positions, closes the popup and reloads the first page after 2 seconds.
         */
        @Override
        public void sure(int min, int max, String country, int gender) {
            fragment.matchFilter.minAge = min;
            fragment.matchFilter.maxAge = max;
            fragment.matchFilter.country = country;
            fragment.matchFilter.gender = gender;
            // The choice becomes the popup's initial state, so closing the popup keeps it.
            MatchFilterPopup popup = fragment.filterPopup;
            popup.initialGender = gender;
            popup.initialCountry = country;
            popup.savedLeft = popup.binding.sbAge.getLeftSeekBar().getProgress();
            popup.savedRight = popup.binding.sbAge.getRightSeekBar().getProgress();
            popup.dismiss();
            fragment.scheduleRefresh(true);
        }
    }

    /**
     * Views of one card layout, stored as the view's tag so that a reused view skips the lookups;
     * position and root are set again on each bind.
     */
    public static class ViewHolder {
        public FrameLayout likeContainer;
        public FrameLayout loadingContainer;
        public FrameLayout vipContainer;
        public int position;
        public ImageView headImage;
        public ImageView headImage2;
        public ImageView nationalFlag;
        public TextView nickname;
        public TextView ageText;
        public TextView infoText;
        public ImageView vipImage;
        public TextView nationalName;
        public FrameLayout container;
        public View passView;
        public MiloVideoView videoPlayer;
        public View likeView;
        public View root;
        public View vPass;
        public View vLike;
        public GifImageView connectingGif;
        public GifImageView likeGif;
    }

    /**
     * Adapter over matches, the deck's list, where index 0 is the top card; a bind at position 0
     * sets currentUser, stores holders[0] and owns video playback and the countdown.
     */
    public class MatchAdapter extends BaseAdapter {
        /**
         * Card height over width, 127/94 dp; compared with the video's height over width to decide
         * which side of the video box to enlarge.
         */
        public float itemRatio = 1.3510638F;
        public ArrayList<MatchUser> matches;

        public MatchAdapter() {
            matches = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return matches.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns null for an empty list instead of indexing into it.
            return matches != null && matches.size() != 0 ? matches.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            // The position is also the ID, so IDs shift down by one when the top card is removed.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder holder = null;

            // 第一次初始化
            if (v == null) {
                // A fresh view looks up every card view once and keeps the holder as its tag; the
                // corner radius and center-crop scale are set only here.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match, parent, false);
                holder = new ViewHolder();
                holder.headImage = v.findViewById(R.id.iv_head_match);
                holder.nationalFlag = v.findViewById(R.id.iv_national);
                holder.nickname = v.findViewById(R.id.tv_nickname);
                holder.ageText = v.findViewById(R.id.tv_age);
                holder.infoText = v.findViewById(R.id.tv_info);
                holder.container = v.findViewById(R.id.container);
                holder.videoPlayer = v.findViewById(R.id.videoView);
                holder.passView = v.findViewById(R.id.rl_pass);
                holder.likeView = v.findViewById(R.id.rl_like);
                holder.vPass = v.findViewById(R.id.v_pass);
                holder.vLike = v.findViewById(R.id.v_like);
                holder.videoPlayer.setCornner(DensityUtil.dpToPx(getContext(), 10));
                holder.loadingContainer = v.findViewById(R.id.fl_loading);
                holder.connectingGif = v.findViewById(R.id.iv_connectting);
                holder.headImage2 = v.findViewById(R.id.iv_head_match2);
                holder.likeGif = v.findViewById(R.id.iv_like);
                holder.likeContainer = v.findViewById(R.id.fl_like);
                holder.vipImage = v.findViewById(R.id.iv_vip);
                holder.vipContainer = v.findViewById(R.id.fl_vip);
                holder.nationalName = v.findViewById(R.id.tv_national);
                holder.videoPlayer.setScreenScaleType(MiloVideoView.SCREEN_SCALE_CENTER_CROP);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            // position is written again on every bind because a reused view can show another
            // index.
            holder.position = position;
            final MatchUser user = matches.get(position);
            // Each bound card preloads its video under its position; a card with no video URL
            // skips the preload.
            if (user.videoUrl != null) {
                MatchFragment.this.imageLoader.preload(user.videoUrl, position);
            }
            ImageLoader.loadAvatar(MatchFragment.this, user.headUrl, holder.headImage, -1, -1);
            ImageLoader.loadFlag(MatchFragment.this, user.flag, holder.nationalFlag);
            // The connecting and VIP backgrounds use the same image as content, placeholder and
            // error image, with 10 dp corners.
            ImageLoader.loadImage(getActivity(), R.mipmap.bg_match_connect, holder.headImage2, R.mipmap.bg_match_connect, R.mipmap.bg_match_connect, DensityUtil.dpToPx(getContext(), 10));
            ImageLoader.loadImage(getActivity(), R.mipmap.bg_match_connect, holder.vipImage, R.mipmap.bg_match_connect, R.mipmap.bg_match_connect, DensityUtil.dpToPx(getContext(), 10));
            // Video box size starts from the 94x127 dp card and enlarges one side to keep the
            // video's shape. At 3 px per dp the box is 282x381. A 720x1280 video has ratio 1.778 >
            // 1.351, so height = (int)(282*1.778) = 501. A 1280x720 video has ratio 0.5625, so
            // width = (int)(381/0.5625) = 677.
            int width = DensityUtil.dpToPx(getContext(), 94);
            int height = DensityUtil.dpToPx(getContext(), 127);
            // Missing or non-positive sizes fall back to 720x1280, so the ratio never divides by
            // zero.
            int videoWidth = user.videoWidth > 0 ? user.videoWidth : 720;
            int videoHeight = user.videoHeight > 0 ? user.videoHeight : 1280;
            float ratio = videoHeight * 1.0f / videoWidth;
            if (ratio > itemRatio) {
                height = (int) (width * ratio);
            } else {
                width = (int) (height * (1 / ratio));
            }
            holder.videoPlayer.displayWidth = width;
            holder.videoPlayer.displayHeight = height;
            holder.nickname.setText(user.nickname);
            holder.ageText.setText(user.age + "");
            holder.infoText.setText(user.info);
            holder.root = v;
            holder.videoPlayer.setMute(true);
            holder.nationalName.setText(user.countryName);
            // The top card's user becomes currentUser for report and profile taps.
            if (position == 0) {
                currentUser = user;
            }
            final ViewHolder finalHolder = holder;
            // A new like listener is attached on every bind, so its started flag covers one bind;
            // a second tap on the same bound card, or any tap during a fling, is ignored.
            holder.likeGif.setOnClickListener(new View.OnClickListener() {
                public boolean started;

                @Override
                public void onClick(View view) {
                    if (started || swiping) {
                        return;
                    }

                    started = true;
                    // Plays the fragment's shared like GIF once from frame 0 at 1.5x speed; the
                    // card fling waits for it to finish.
                    final GifDrawable drawable = (GifDrawable) binding.likeAnim.getDrawable();
                    drawable.seekTo(0);
                    drawable.setSpeed(1.5F);
                    drawable.setLoopCount(1);
                    drawable.start();
                    AnimationListener listener = new AnimationListener() {
                        @Override
                        public void onAnimationCompleted(int loopNumber) {
                            // On finish the like overlay hides and the top card is flung with the
                            // like overlay at 0.8 alpha; the fling is skipped if no top holder is
                            // stored or a fling is already running.
                            binding.flLike.setVisibility(View.GONE);
                            ViewHolder holder = holders.get(0);
                            if (holder != null) {
                                swiping = true;
                                holder.passView.setAlpha(0);
                                holder.likeView.setAlpha(0.8f);
                                FlingCardListener topCardListener = binding.swipeView.getTopCardListener();
                                if (!topCardListener.animating) {
                                    topCardListener.flyOut(false, topCardListener.originY, ANIM_DURATION);
                                }
                            }
                            // The like animation is shared by all cards, so this tap's callback
                            // runs once.
                            drawable.removeAnimationListener(this);
                        }
                    };
                    drawable.addAnimationListener(listener);
                    binding.flLike.setVisibility(View.VISIBLE);
                    // The like button is hidden so it cannot be tapped again on this card; the
                    // next bind shows it again.
                    finalHolder.likeGif.setVisibility(View.GONE);
                }
            });

            // Tapping the VIP panel opens VipActivity with the argument "3".
            holder.vipContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VipActivity.start(getContext(), "3");
                }
            });

            // Each bind resets the card: the like button and loading overlay are visible, and the
            // small like GIF loops (loop count 65535).
            holder.likeGif.setVisibility(View.VISIBLE);
            holder.loadingContainer.setVisibility(View.VISIBLE);
            final GifDrawable drawable = (GifDrawable) holder.likeGif.getDrawable();
            drawable.setLoopCount(65535);
            drawable.start();
            // Only a non-VIP top card plays its video. Every other card releases its player, and a
            // VIP card shows the VIP panel; on top, it also starts a fixed 8-second countdown.
            if (position == 0 && !user.vip) {
                // Playback uses the cache's proxy URL for the user's video.
                String url = MatchFragment.this.imageLoader.getProxyUrl(user.videoUrl);
                holder.videoPlayer.setScreenScaleType(MiloVideoView.SCREEN_SCALE_CENTER_CROP);
                holder.videoPlayer.setUrl(url);
                holder.videoPlayer.setMute(true);
                holder.vipContainer.setVisibility(View.GONE);
                // The bars are refilled at 100 until playback or an error sets the real duration.
                resetProgress();
                MiloVideoView player = holder.videoPlayer;
                // Playback starts at once only when the lifecycle state is RESUMED. Otherwise the
                // player is handed to the lifecycle through MutedPlaybackObserver.
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    player.start();
                    player.setMute(true);
                } else {
                    getLifecycle().addObserver(new MutedPlaybackObserver(player));
                }
                holder.videoPlayer.setOnStateChangeListener(new MiloVideoView.OnStateChangeListener() {
                    public boolean started;

                    @Override
                    public void onPlayStateChanged(int playState) {
                        LogUtil.debug("getView-onPlayStateChanged", "" + playState);
                        // Playing starts the countdown from the real video duration, and an error
                        // falls back to 8000 ms. The started flag makes only the first of these
                        // start a timer for this card.
                        if (playState != MiloVideoView.STATE_ERROR) {
                            if (playState == MiloVideoView.STATE_PLAYING) {
                                if (!started) {
                                    started = true;
                                    startProgressTimer(MatchFragment.this, finalHolder.videoPlayer.getDuration());
                                    // After the first play, clearing the player's listener list
                                    // stops further callbacks to this listener; the overlay below
                                    // is still hidden in this same call.
                                    List listeners = finalHolder.videoPlayer.stateChangeListeners;
                                    if (listeners != null) {
                                        listeners.clear();
                                    }
                                }
                                // Playing hides the loading overlay until the next bind.
                                finalHolder.loadingContainer.setVisibility(View.GONE);
                            }
                        } else if (!started) {
                            started = true;
                            // An error before playing starts the countdown at 8000 ms, which is 80
                            // steps.
                            startProgressTimer(MatchFragment.this, 8000L);
                        }
                    }

                    @Override
                    public void onPlayerStateChanged(int playerState) {
                        LogUtil.debug("getView-onPlayerStateChanged", "" + playerState);
                    }
                });
                // The fragment's videoView now points at this card's player, so pauses and
                // restarts from the dialogs act on the visible card.
                videoView = holder.videoPlayer;
            } else {
                // Cards below the top, and a VIP top card, release their players; only a non-VIP
                // top card keeps one.
                holder.videoPlayer.release();
                if (user.vip) {
                    holder.vipContainer.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        // A VIP top card plays no video, so its countdown uses the fixed 8000 ms.
                        startProgressTimer(MatchFragment.this, 8000L);
                    }
                } else {
                    holder.vipContainer.setVisibility(View.GONE);
                }
            }
            // Both fling overlays start transparent; showFirstCard or the like callback raises one
            // of them to 0.8 before a fling.
            holder.passView.setAlpha(0);
            holder.likeView.setAlpha(0);
            // Only the top card's holder is kept, for the fling code.
            if (position == 0) {
                holders.put(position, holder);
            }
            return v;
        }

        @Override
        public boolean isEmpty() {
            // Reads the list directly, so the emptiness checks in onMatchesLoaded see list changes
            // at once, before any notify.
            return matches.isEmpty();
        }
    }
}
