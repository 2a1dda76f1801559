/*
 * Chat screen that ties a MessageListAdapter and an InputPanel to one session. onActivityCreated
 * reads the account, type and customization from the arguments and wraps them in a
 * MessageFragmentArgs. sessionListener.onInit then builds the list and the input panel, either at
 * once or when the SDK finishes initializing. onResume and onPause pair up the playback listener,
 * the proximity sensor and NIM's chatting account, and pause also resets the player. While audio
 * plays, a near proximity reading covers the window with a lock layer and moves output to the
 * earpiece unless earphone mode is set; a far reading, or the end of playback, removes the layer
 * and moves output back to the speaker.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.qiyukf.nim.uikit.session.module.input.InputPanel;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.SdkCore;

import java.util.List;
import land.base.BaseFragment2;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.MsgServiceObserve;
import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

/**
 * 聊天界面基类
 */
public class MessageFragment extends BaseFragment2 implements MessageFragmentCallback {

    /**
     * Made link-aware in onActivityCreated so that links in tips can be tapped.
     */
    protected TextView tipsLabel;

    // model
    protected MessageFragmentArgs messageProvider;
    /**
     * Null until onInit runs after SDK initialization, which is why the lifecycle callbacks check
     * it.
     */
    protected InputPanel inputPanel;

    // 消息展示和接收
    protected MessageListAdapter messageList;

    // 整个界面的view
    protected View rootView;

    /**
     * Set in onActivityCreated and can be replaced later through setSessionAccount.
     */
    protected String sessionAccount;
    protected SessionTypeEnum sessionType;

    // 播放语音相关
    private SensorManager sensorManager; // 传感器
    private Sensor proximitySensor; // 距离感应器
    /**
     * Created on the first onResume, registered on each resume, and unregistered on pause and
     * destroy.
     */
    protected SensorEventListener proximityListener; // 距离感应变化监听
    /**
     * Inflated into the decor view on the first near reading during playback, then shown or hidden
     * after that.
     */
    View screenLockView;

    // 数据
    private SessionCustomization customization;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on rootView already having been set by onCreateView.
        tipsLabel = (TextView) rootView.findViewById(R.id.message_tips_label);
        tipsLabel.setMovementMethod(LinkMovementMethod.getInstance());

        // The account falls back from the "account" argument to the saved account, and then to
        // BotRequests' default account when user info exists.
        sessionAccount = getArguments().getString("account");
        if (TextUtils.isEmpty(sessionAccount)) {
            sessionAccount = DeviceUtils.getSavedAccount();
        }
        if (TextUtils.isEmpty(sessionAccount) && UserInfoManager.getUserInfo() != null) {
            sessionAccount = BotRequests.getDefaultAccount();
        }
        sessionType = (SessionTypeEnum) getArguments().getSerializable("type");

        // 拿到定制内容
        customization = (SessionCustomization) getArguments().getSerializable("customization");
        // The list and the input panel share this args object; setSessionAccount changes its
        // account in place.
        messageProvider = new MessageFragmentArgs(this, sessionAccount, sessionType, this);

        // onInit runs now if the SDK is ready. Otherwise it is queued, and onDestroy removes it
        // again.
        if (SdkCore.isInitialized()) {
            sessionListener.onInit();
        } else {
            SdkCore.addInitListener(sessionListener);
        }
    }

    /**
     * 注册/取消注册消息监听
     */
    private void registerSessionObservers(boolean register) {
        // The same flag adds or removes the incoming-message observer and sets or clears this
        // fragment in BotRequests.
        NIMClient.getService(MsgServiceObserve.class).observeIncomingMessage(sessionObserver, register);
        BotRequests.setMessageFragment(register ? this : null);
    }

    /**
     * ************************************ 消息发送 ******************************************
     */

    @Override
    public boolean sendMessage(IMMessage message, boolean log) {
        // In this class checkPermission returns true, so the save always runs.
        if (!checkPermission(true))
            return false;

        // The message is saved with the log flag, and the list is told about it only when log is
        // false.
        NIMClient.getService(MsgService.class).saveMessage(message, log);

        // 更新ui
        if (!log) {
            messageList.onMessageSent(message); // 通知adapter更新ui
        }

        return true;
    }

    @Override
    public boolean checkPermission(boolean ask) {
        // Grants permission whatever the value of ask.
        return true;
    }

    @Override
    public void hideInputPanel() {
        inputPanel.collapse();
    }

    @Override
    public boolean canShowInput() {
        // The input panel cannot be shown while it is recording.
        return !inputPanel.isRecording();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base class, results go to both the input panel and the message list.
        inputPanel.onActivityResult(requestCode, resultCode, data);
        messageList.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (inputPanel != null)
            inputPanel.onConfigurationChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ysf_message_fragment;
    }

    @Override
    protected void initView(View view) {
        rootView = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ysf_message_fragment, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (messageList != null)
            messageList.onDestroy();

        // 传感器解除绑定
        unregisterSensor();

        // Observers exist only once the SDK is initialized, so they are removed only in that case.
        if (SdkCore.isInitialized())
            registerSessionObservers(false);

        // Drops a queued init listener so that a later SDK init does not run onInit for a
        // destroyed fragment.
        SdkCore.removeInitListener(sessionListener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (inputPanel != null)
            inputPanel.onPause();

        if (messageList != null)
            messageList.onPause();

        getActivity();
        // Resets the shared player, which also clears its auto-play context.
        AudioPlayer.getInstance().reset();

        getActivity();
        // Matches the addPlaybackListener call in onResume.
        AudioPlayer.getInstance().removePlaybackListener(audioListener);

        unregisterSensor();

        // Tells NIM that no session is open while the screen is paused.
        if (SdkCore.isInitialized())
            NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (messageList != null)
            messageList.onResume();

        if (inputPanel != null)
            inputPanel.onResume();

        // Refreshes the list on every resume, after the list and the panel have resumed.
        if (messageList != null)
            messageList.refreshMessageList();

        getActivity();
        AudioPlayer.getInstance().addPlaybackListener(audioListener);

        // The manager, sensor and listener are built on the first resume only and reused after
        // that.
        if (sensorManager == null) {
            sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
            // Null on devices without a proximity sensor, in which case registration below is
            // skipped.
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

            // 传感器监听
            proximityListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                        float distance = event.values[0];
                        // A reading counts as far when it is at least 5 or at least the sensor's
                        // maximum range, so a sensor with a range of 1 that reports 1 counts as
                        // far.
                        if (distance >= 5 || distance >= event.sensor.getMaximumRange()) {
                            // The lock is undone only while the lock layer is showing.
                            if (getActivity() != null && screenLockView != null && screenLockView.getVisibility() != View.GONE) {
                                // Read before the layout changes so the list can be scrolled back
                                // to the bottom afterwards.
                                boolean refresh = messageList.isAtBottom();
                                getActivity().getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES);
                                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                                // setSystemUiVisibility needs API level 14.
                                if (Build.VERSION.SDK_INT >= 14) {
                                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                                }

                                if (screenLockView != null)
                                    screenLockView.setVisibility(View.GONE);

                                if (refresh)
                                    messageList.scrollToBottom();

                                // In earphone mode output stays on the earpiece. Otherwise it goes
                                // back to the speaker, the volume keys go to the media stream, and
                                // a tip is shown.
                                if (!DeviceUtils.isEarphoneMode()) {
                                    getActivity();
                                    if (AudioPlayer.getInstance().switchToSpeaker()) {
                                        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC); // 必须恢复为媒体音量，否则扬声器播放声音还是听筒最大音量
                                        messageList.showTips(R.string.ysf_audio_switch_to_speaker);
                                    }
                                }
                            }
                        } else {
                            getActivity();
                            // Near readings have an effect only while audio is playing.
                            if (AudioPlayer.getInstance().isPlaying()) {
                                if (getActivity() != null) {
                                    // Sets ignore-cheek-presses and fullscreen so that touches
                                    // from the face during earpiece playback are ignored.
                                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES, WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES);
                                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                                    // 另一层锁屏
                                    if (screenLockView == null) {
                                        // Inflates the lock layout into the decor view once and
                                        // keeps its view for later readings.
                                        View.inflate(getActivity(), R.layout.ysf_screen_lock_layout, (ViewGroup) getActivity().getWindow().getDecorView());
                                        screenLockView = getActivity().findViewById(R.id.screen_lock_layout);
                                    }
                                    screenLockView.setVisibility(View.VISIBLE);

                                    if (!DeviceUtils.isEarphoneMode()) {
                                        getActivity();
                                        // The volume keys follow the voice-call stream once output
                                        // has moved to the earpiece.
                                        if (AudioPlayer.getInstance().switchToEarpiece()) {
                                            getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };
        }

        if (proximitySensor != null && sensorManager != null && proximityListener != null)
            sensorManager.registerListener(proximityListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);

        // The volume keys control the stream that matches the current earphone mode.
        if (DeviceUtils.isEarphoneMode())
            getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        else
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

        if (SdkCore.isInitialized()) {
            // 设置当前处于session的账号模式
            NIMClient.getService(MsgService.class).setChattingAccount(sessionAccount, sessionType);
            // When the session's state is "1" and no current session id is known (0), a
            // SessionTokenMessage carrying the last session id is sent through BotRequests.
            if (SdkCore.getSessionManager().getSessionInfo(messageProvider.account) != null
                    && "1".equals(SdkCore.getSessionManager().getSessionInfo(messageProvider.account).getState())) {
                long sessionId = SdkCore.getSessionManager().getSessionId(sessionAccount);
                if (sessionId == 0) {
                    SessionTokenMessage message = new SessionTokenMessage();
                    message.setSessionId(String.valueOf(SdkCore.getSessionManager().getLastSessionId(sessionAccount)));
                    BotRequests.send(message, sessionAccount, true);
                }
            }
        }
    }

    /**
     * Hook called after incoming messages reach the list; it does nothing here.
     */
    protected void onMessagesLoaded(List<IMMessage> messages) {
    }

    /** Runs the task on the main thread after delay ms, unless the fragment is gone by then. */
    protected final void postDelayed(final Runnable task, long delay) {
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    task.run();
                }
            }
        }, delay);
    }

    protected final void refreshMessageProvider() {
        // Reloads the list with the current args, for example after setSessionAccount.
        messageList.reload(messageProvider);
    }

    /**
     * 此方法用来动态指定sessionAccount（更新messageProvider）
     */
    protected final void setSessionAccount(String sessionAccount) {
        // Updates the field, the shared args seen by the list and the panel, and NIM's chatting
        // account.
        this.sessionAccount = sessionAccount;
        messageProvider.account = sessionAccount;
        NIMClient.getService(MsgService.class)
                .setChattingAccount(sessionAccount, sessionType);
    }

    /**
     * 接收事件类监听器
     */
    private Observer sessionObserver = new Observer() {
        @Override
        public void onEvent(Object data) {
            @SuppressWarnings("unchecked")
            List<IMMessage> msgList = (List<IMMessage>) data;
            // Null or empty event lists are ignored.
            if (msgList == null || msgList.isEmpty())
                return;

            // The list receives the messages before the onMessagesLoaded hook runs.
            messageList.onIncomingMessages(msgList);
            onMessagesLoaded(msgList);
        }
    };

    private SdkCore.InitListener sessionListener = new SdkCore.InitListener() {
        @Override
        public void onInit() {
            // Registers observers first. A later onInit reloads the existing list and panel
            // instead of building new ones.
            registerSessionObservers(true);
            // 消息列表初始化
            if (messageList == null)
                messageList = new MessageListAdapter(messageProvider, rootView);
            else
                messageList.reload(messageProvider);

            // 消息发送控制台初始化
            if (inputPanel == null)
                inputPanel = new InputPanel(messageProvider, rootView, customization);
            else
                inputPanel.reload(messageProvider);

            // Without customization the list gets no background image or colour, and the panel
            // uses mode 0.
            if (customization != null) {
                inputPanel.setMode(customization.inputPanelMode);
                messageList.setBackground(customization.backgroundUri, customization.backgroundColor);
            } else {
                messageList.setBackground(null, 0);
                inputPanel.setMode(0);
            }

            // When the fragment is not resumed, setting the chatting account is left to onResume.
            if (MessageFragment.this.isResumed()) {
                // session设置
                NIMClient.getService(MsgService.class).setChattingAccount(sessionAccount, sessionType);
            }
        }
    };

    /**
     * 语音播放监听
     */
    private AudioPlayerBase.PlaybackListener audioListener = new AudioPlayerBase.PlaybackListener() {
        @Override
        public void onPlaybackStarted(PlayableItem item) {
            // Keeps the screen on while playback lasts.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            getActivity();
            // When the stream type is 0, the list shows the earphone-playback tip.
            if (AudioPlayer.getInstance().getStreamType() == 0) {
                messageList.showTips(R.string.ysf_audio_is_playing_by_earphone);
            }
        }

        @Override
        public void onPlaybackStopped(PlayableItem item) {
            // Clears keep-screen-on.
            getActivity().getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 去除flag

            // Performs the same restore as a far proximity reading, so the lock layer does not
            // outlast playback.
            if (getActivity() != null && screenLockView != null && screenLockView.getVisibility() != View.GONE) {
                boolean refresh = messageList.isAtBottom();
                getActivity().getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                if (Build.VERSION.SDK_INT >= 14) {
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }

                if (screenLockView != null)
                    screenLockView.setVisibility(View.GONE);

                if (refresh)
                    messageList.scrollToBottom();

                if (!DeviceUtils.isEarphoneMode()) {
                    getActivity();
                    if (AudioPlayer.getInstance().switchToSpeaker()) {
                        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
                        messageList.showTips(R.string.ysf_audio_switch_to_speaker);
                    }
                }
            }
        }
    };

    private void unregisterSensor() {
        // Registration happened only when all three existed, so unregistering checks the same
        // three.
        if (proximitySensor != null && sensorManager != null && proximityListener != null) {
            sensorManager.unregisterListener(proximityListener);
        }
    }
}
