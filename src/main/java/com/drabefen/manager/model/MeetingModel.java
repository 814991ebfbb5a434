/*
 * Keeps the client's meeting-room state as one lazily created instance: product type, layout,
 * full-screen mode, active data tab and video split count, together with the RoomWndState window
 * layout exchanged with the conference layer. Local broadcast methods edit roomWndState in place,
 * send it through meetingRoomConfState when the local user passes isMainSpeakerDone, and then run
 * updateLayoutType. That method is also the entry for remote states: it derives the MeetingInfo
 * fields and posts a clone to Observable observers on the main looper. Session, room-close, kick,
 * roll-call and voice-motivation events are relayed to registered listeners on the main thread,
 * and releaseObj drops them all with the instance.
 */
package com.drabefen.manager.model;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.log.Logger;
import com.drabefen.manager.config.DevicePlatform;
import com.drabefen.manager.share.BaseShareBean;
import com.drabefen.manager.share.DocManager;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.manager.util.EnumUtils;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.ClientConfig;
import com.drabefen.nativeapi.adaptor.RoomConfig;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 功能描述：会议室逻辑实体类
 */
public class MeetingModel extends Observable {

    private static final String TAG = "MeetingModel";

    private static MeetingModel instance;

    private static final byte VIDEO_IN_DATA = 0x03;

    /**
     * Values stored in roomWndState.layoutMode; updateLayoutType maps 1, 2 and 3 to a LayoutType
     * and sends every other value to CULTIVATE_LAYOUT.
     */
    private static final int LAYOUT_MODE_NORMAL = 1;//标准
    private static final int LAYOUT_MODE_DATA = 2;//数据
    private static final int LAYOUT_MODE_VIDEO = 3;//视频
    private static final int LAYOUT_MODE_DATAFULL = 4;//视频全屏

    /**
     * Starting videoNumber for a new instance.
     */
    public static final int VIDEO_DEFAULT = 4;//默认分屏视频数量,未设置过。

    private boolean videoDisable=true;//视频加载失败

    private LayoutType defaultLayout;

    //产品定义的分屏数量
    private byte[] screenNum = new byte[]{1, 2, 4, 6, 9, 12, 16, 25, 36, 49, 64};

    /**
     * Field initializers such as meetingInfo, roomWndState and videoModel run before this body, so
     * the init methods can use them even though they are declared further down. initProductType
     * must run before initMeetingInfo, because the layout choice switches on productType.
     */
    private MeetingModel() {
        initRoomInfo();
        initRoomState();
        initProductType();

        DeviceType deviceType = DevicePlatform.isTVDevice() ? DeviceType.Android_tv : DeviceType.Android_mobile;
        initMeetingInfo(deviceType);
    }

    public DataActive getMeetingDataActive() {
        return meetingInfo.dataActive;
    }

    /**
     * Not synchronized; builds the instance on first use. After releaseObj sets it to null, the
     * next call builds a new instance, which rereads the room info and client config.
     */
    public static MeetingModel getInstance() {
        if (instance == null) {
            instance = new MeetingModel();
        }
        return instance;
    }

    /**
     * Captured once, when this instance is built.
     */
    private VideoModel videoModel = VideoModel.getInstance();

    /**
     * Arrays start empty rather than null, so the length checks and loops in updateLayoutType and
     * printRoomWndState work before any remote state arrives. The tab area gets id 1 and the split
     * area id 2, the same codes that fullArea.idSet uses for the data and video areas. The split
     * area starts as a 4-way split.
     */
    private void initRoomState() {
        roomWndState.screenID = 0x00;

        roomWndState.fullArea=new RoomWndState.FullArea();
        roomWndState.fullArea.idSet = new byte[0];

        roomWndState.fullDataBlock=new RoomWndState.DataBlock();

        roomWndState.splitArea=new RoomWndState.AreaData();
        roomWndState.splitArea.dataBlockList = new RoomWndState.DataBlock[0];
        roomWndState.splitArea.id = 2;
        roomWndState.splitArea.style = RoomWndState.AreaLayoutStyle.AREA_LAYOUT_STYLE_SPLIT.getValue();
        roomWndState.splitArea.userData = RoomWndState.SplitStyle.SPLIT_STYLE_4.getValue();

        roomWndState.tabArea=new RoomWndState.AreaData();
        roomWndState.tabArea.dataBlockList = new RoomWndState.DataBlock[0];
        roomWndState.tabArea.id = 1;
        roomWndState.tabArea.style = RoomWndState.AreaLayoutStyle.AREA_LAYOUT_STYLE_TABLE.getValue();
    }

    private void initRoomInfo() {
        setRoomNameAndIdIfNull();
        meetingInfo.videoNumber =VIDEO_DEFAULT ;
    }

    /**
     * Reads the container only while the name is null or the id is 0, so the getters below keep
     * retrying until the current room is known.
     */
    private void setRoomNameAndIdIfNull() {
        if (meetingInfo.roomName == null || meetingInfo.roomID == 0) {
            RoomInfo roomInfo= ConfDataContainer.getInstance().getCurrentRoomInfo();
            meetingInfo.roomName = roomInfo.roomName;
            meetingInfo.roomID =roomInfo.roomID;
        }
    }

    /**
     * Video disabled gives audio-only. Video enabled with initWndMode 2 (data) gives the cultivate
     * product, and any other mode gives normal. If the client or room config is missing,
     * productType is left as it was.
     */
    private void initProductType() {
        ClientConfig clientConfig= ConfConfig.getInstance().readClientConfig();
        if (clientConfig == null) {
            return;
        }
        RoomConfig roomConfig = clientConfig.config;
        if (roomConfig == null) {
            return;
        }
        if (roomConfig.enableVideo==1){
            if (clientConfig.initWndMode== LAYOUT_MODE_DATA){
                meetingInfo.productType = ProductType.PRODUCT_TYPE_CULTIVATE;
            }else {
                meetingInfo.productType = ProductType.PRODUCT_TYPE_NORMAL;
            }
        }else {
            meetingInfo.productType = ProductType.PRODUCT_TYPE_AUDIO_ONLY;
        }
    }

    public boolean isAudioMeeting() {
        if (ProductType.PRODUCT_TYPE_AUDIO_ONLY == meetingInfo.productType) {
            return true;
        }
        return false;
    }

    /**
     * Picks the starting layout and window mode from device and product type. On mobile, the
     * normal product opens in cultivate layout with window mode 1 only when shares exist and no
     * main speaker is present; otherwise it opens in video layout. On TV, the normal product also
     * sets videoNumber to the 4-way split value.
     */
    private MeetingInfo initMeetingInfo(DeviceType deviceType) {
        if (deviceType == DeviceType.Android_mobile) {
            switch (meetingInfo.productType) {
                case PRODUCT_TYPE_NORMAL:
                    if (!ShareBeanManager.isEmpty() && !UserModel.getInstance().haveMainSpeaker()) {
                        meetingInfo.layoutType = LayoutType.CULTIVATE_LAYOUT;
                        roomWndState.layoutMode = LAYOUT_MODE_NORMAL;
                    } else {
                        meetingInfo.layoutType = LayoutType.VIDEO_LAYOUT;
                        roomWndState.layoutMode = LAYOUT_MODE_VIDEO;
                    }
                    break;
                case PRODUCT_TYPE_CULTIVATE:
                    meetingInfo.layoutType = LayoutType.CULTIVATE_LAYOUT;
                    roomWndState.layoutMode = LAYOUT_MODE_DATA;
                    break;
                case PRODUCT_TYPE_AUDIO_ONLY:
                    meetingInfo.layoutType = LayoutType.CULTIVATE_LAYOUT;
                    roomWndState.layoutMode = LAYOUT_MODE_DATA;
                    break;
                default:
                    break;
            }
        } else {
            switch (meetingInfo.productType) {
                case PRODUCT_TYPE_NORMAL:
                    meetingInfo.layoutType = LayoutType.VIDEO_LAYOUT;
                    roomWndState.layoutMode = LAYOUT_MODE_VIDEO;
                    meetingInfo.videoNumber = RoomWndState.SplitStyle.SPLIT_STYLE_4.getValue();
                    break;
                case PRODUCT_TYPE_CULTIVATE:
                    meetingInfo.layoutType = LayoutType.STANDARD_LAYOUT;
                    roomWndState.layoutMode = LAYOUT_MODE_NORMAL;
                    break;
                case PRODUCT_TYPE_AUDIO_ONLY:
                    meetingInfo.layoutType = LayoutType.CULTIVATE_LAYOUT;
                    roomWndState.layoutMode = LAYOUT_MODE_DATA;
                    break;
                default:
                    break;
            }
        }
        return meetingInfo;
    }

    public enum DeviceType {
        Android_mobile,
        Android_tv,
    }

    public enum ProductType {
        PRODUCT_TYPE_NORMAL,
        PRODUCT_TYPE_CULTIVATE,
        PRODUCT_TYPE_AUDIO_ONLY,
        ;
    }

    public enum LayoutType {
        STANDARD_LAYOUT,//标准布局
        CULTIVATE_LAYOUT,//培训布局
        VIDEO_LAYOUT,//视频布局
    }

    /**
     * updateLayoutType only produces NOT_FULL_SCREEN, DATA_FULL_SCREEN, VIDEO_FULL_SCREEN and
     * DATA_AND_VIDEO_FULL_SCREEN; the other constants are set and read elsewhere.
     */
    public enum FullType {
        NOT_FULL_SCREEN,
        /* 手机端出现的全屏（视频、数据、视频数据全屏的集合） */
        NORMAL_FULL_SCREEN,
        /* 数据全屏*/
        DATA_FULL_SCREEN,
        /* 视频全屏 */
        VIDEO_FULL_SCREEN,
        /* 数据(共享区和白板)和大视频同时全屏*/
        DATA_WITH_VIDEO_FULL_SCREEN,
        /*标准布局视频共享区和视频同时全屏*/
        DATA_AND_VIDEO_FULL_SCREEN,
    }

    /**
     * Converted from int codes in the window state through EnumUtils.enumValueOf; when that
     * conversion throws, callers fall back to DATA_DEFAULT.
     */
    public enum DataActive {
        DATA_DEFAULT,

        /* 白板: */
        DATA_WHITEBOARD,
        /* 程序共享: */
        DATA_SHARE_SCREEN,
        /* 网页分享: */
        DATA_BROWSE,
        /* 多媒体分享: */
        DATA_MEDIA_SHARE,
        /* 投票: */
        DATA_VOTE,
        /* 视频数据（手机端培训）: */
        DATA_TYPE_VIDEO,
        ;
    }

    /**
     * Mutable working state. getMeetingInfo and the observer notifications hand out the result of
     * clone() rather than this field.
     */
    private MeetingInfo meetingInfo = new MeetingInfo();

    public MeetingInfo getMeetingInfo() {
        return (MeetingInfo) meetingInfo.clone();
    }

    public String getMeetingName() {
        // Refreshes the room name and id lazily, since they may have been unknown at construction.
        setRoomNameAndIdIfNull();
        return meetingInfo.roomName;
    }

    public long getMeetingId() {
        setRoomNameAndIdIfNull();
        return meetingInfo.roomID;
    }

    public LayoutType getLayoutType() {
        return meetingInfo.layoutType;
    }

    public FullType getFullType() {
        return meetingInfo.fullType;
    }

    public ProductType getProductType() {
        return meetingInfo.productType;
    }

    public boolean isInVideoLayout() {
        return meetingInfo.layoutType == LayoutType.VIDEO_LAYOUT;
    }

    /**
     * Replaced wholesale by updateLayoutType and updateRoomWndState, and mutated in place by the
     * broadcast methods, so any reference a caller passed in becomes the live state.
     */
    private RoomWndState roomWndState = new RoomWndState();

    /**
     * 根据回调更新内部mode
     * 1. dataActive：当前活跃的白板或共享界面显示。 用于初始化共享界面、移动界面
     * 2. fulType: 全屏类型（视频、数据还是两者都全屏）
     * 3. videoNumber:当前活跃的视频分屏个数. 用于切换视频布局模式 、更新视频布局模式按钮UI
     * 4. layoutType 1.根据回调更新当前的布局, 2.进入会议初始化判断用什么布局
     * */
    //  boolean isNewProtocol 用于区分两端切换布局方式
    void updateLayoutType(RoomWndState state, final boolean isNewProtocol) {
        Logger.info(TAG, "-------------=========isNewProtocol===============--------------  : " + isNewProtocol);
        printRoomWndState(state);
        // Adopts the caller's object as the current state, then forces the area ids and styles
        // back to tab 1 / table and split 2 / split, whatever the incoming state carried.
        this.roomWndState = state;
        roomWndState.splitArea.id = 2;
        roomWndState.tabArea.id = 1;
        roomWndState.tabArea.style = RoomWndState.AreaLayoutStyle.AREA_LAYOUT_STYLE_TABLE.getValue();
        roomWndState.splitArea.style = RoomWndState.AreaLayoutStyle.AREA_LAYOUT_STYLE_SPLIT.getValue();

        // A full-screen video exists only when the full block has the video data type and a
        // nonzero dataID. Its dataID and userData go to VideoModel; otherwise any video full
        // screen is cancelled.
        if (isHaveFullVideo(state)){
            videoModel.setVideoInfoFullScreen(state.fullDataBlock.dataID,state.fullDataBlock.userData);
        }else {
            videoModel.cancelFullScreen();
        }

        // New protocol: tabArea.userData is an index into tabArea.dataBlockList. For example,
        // userData 1 with three blocks selects the second block's dataType and dataID. An index
        // past the end leaves dataActive unchanged, and an empty list forces the whiteboard.
        if (isNewProtocol) {
            int index = (int) state.tabArea.userData;
            if (state.tabArea.dataBlockList.length > index) {
                int dataType=state.tabArea.dataBlockList[index].dataType;
                try {
                    meetingInfo.dataActive = EnumUtils.enumValueOf(DataActive.class, dataType);
                } catch (Exception e) {
                    meetingInfo.dataActive = DataActive.DATA_DEFAULT;
                }
                // dataID arrives as a signed value; adding 2^32 reads a negative one as unsigned
                // 32-bit, so -1 becomes 4294967295 before it reaches activeWb.
                long dataID=state.tabArea.dataBlockList[index].dataID;
                // 负值按无符号32位处理
                if(dataID<0){
                    dataID+=4294967296L;
                }
                WhiteBoardModel.getInstance().activeWb(dataID);
            }
            if (state.tabArea.dataBlockList.length==0){
                meetingInfo.dataActive = DataActive.DATA_WHITEBOARD;
            }
        } else {
            // Old protocol: tabArea.userData itself is the DataActive code.
            try {
                meetingInfo.dataActive = EnumUtils.enumValueOf(DataActive.class, (int) state.tabArea.userData);
            } catch (Exception e) {
                meetingInfo.dataActive = DataActive.DATA_DEFAULT;
            }

        }

        // Only screen share, whiteboard and media share are kept from the window state; any other
        // result is replaced by ShareBeanManager's active type code.
        if (meetingInfo.dataActive != DataActive.DATA_SHARE_SCREEN && meetingInfo.dataActive != DataActive.DATA_WHITEBOARD
                && meetingInfo.dataActive != DataActive.DATA_MEDIA_SHARE) {
            int activateType= ShareBeanManager.getActiveType().getValue();
            try {
                meetingInfo.dataActive = EnumUtils.enumValueOf(DataActive.class, activateType);
            } catch (Exception e) {
                meetingInfo.dataActive = DataActive.DATA_DEFAULT;
            }
        }

        // 1: 数据区, 2: 视频区
        byte[] fullScreenIdArray = state.fullArea.idSet;
        // An empty idSet means no full screen. Otherwise the checks run in order and later ones
        // overwrite: {2} gives VIDEO, {1} gives DATA, and {2,1} gives DATA_AND_VIDEO. A set
        // holding neither 1 nor 2 leaves the previous fullType in place.
        if (fullScreenIdArray.length <= 0) {
            meetingInfo.fullType = FullType.NOT_FULL_SCREEN;
        } else {
            if (isValueInArray(fullScreenIdArray, (byte) 1)) {
                meetingInfo.fullType = FullType.DATA_FULL_SCREEN;
            }
            if (isValueInArray(fullScreenIdArray, (byte) 2)) {
                meetingInfo.fullType = FullType.VIDEO_FULL_SCREEN;
            }
            if (isValueInArray(fullScreenIdArray, (byte) 1) && isValueInArray(fullScreenIdArray, (byte) 2)) {
                meetingInfo.fullType = FullType.DATA_AND_VIDEO_FULL_SCREEN;
            }
        }
        // videoNumber holds the split area's style code, truncated to a byte.
        meetingInfo.videoNumber = (byte) state.splitArea.userData;
        switch (state.layoutMode) {
            case LAYOUT_MODE_NORMAL:
                meetingInfo.layoutType = LayoutType.STANDARD_LAYOUT;
                break;
            case LAYOUT_MODE_DATA:
                meetingInfo.layoutType = LayoutType.CULTIVATE_LAYOUT;
                break;
            case LAYOUT_MODE_VIDEO:
                meetingInfo.layoutType = LayoutType.VIDEO_LAYOUT;
                break;
            default:
                meetingInfo.layoutType = LayoutType.CULTIVATE_LAYOUT;
                break;
        }
        Logger.debug(TAG, meetingInfo.toString());

        //更新MeetingInfo
         final MeetingInfo cloneMeetingInfo = (MeetingInfo) meetingInfo.clone();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            setChanged();
            notifyObservers(cloneMeetingInfo);
        });
    }

    /**
     * Compares against the ordinal of DATA_TYPE_VIDEO, not a getValue code.
     */
    boolean isHaveFullVideo(RoomWndState state){
        return  state.fullDataBlock.dataType == RoomWndState.DataType.DATA_TYPE_VIDEO.ordinal()&& state.fullDataBlock.dataID != 0;
    }

    /**
     * Re-runs the derivation on the stored state as the new protocol, which also re-notifies
     * observers.
     */
    void updateCurrentRoomWndState() {
        updateLayoutType(roomWndState, true);
    }

    /**
     * Debug dump only. The labels call the full block's dataID "userID" and its userData
     * "mediaID", and tab dataIDs print in hex. It needs every area and array to be non-null.
     */
    private void printRoomWndState(RoomWndState state){
        Logger.info(TAG, "roomWndState : layoutMode: " + state.layoutMode+", screenID: "+state.screenID);
        Logger.info(TAG,"fullDataBlock : dataType:"+state.fullDataBlock.dataType+", userID:"+state.fullDataBlock.dataID+" ,mediaID:"+state.fullDataBlock.userData);

        Logger.info(TAG, "fullArea : style: " + state.fullArea.style+", userData: "+state.fullArea.userData);
        Logger.info(TAG, "tabArea : id: " + state.tabArea.id+", userData: "+state.tabArea.userData);
        Logger.info(TAG, "splitArea : id: " + state.splitArea.id+", userData: "+state.splitArea.userData);

        Logger.info(TAG, "splitArea : -------------dataBlockList------------- size : " + state.splitArea.dataBlockList.length);
        for (int i = 0; i < state.splitArea.dataBlockList.length; i++) {
            RoomWndState.DataBlock dataBlock = state.splitArea.dataBlockList[i];
            Logger.info(TAG, "[   userData : " + dataBlock.userData + ", dataID : " + dataBlock.dataID + " ,   dataType : " + dataBlock.dataType+" ]");
        }

        Logger.info(TAG, "fullArea : -------------------idSet--------------- size : " + state.fullArea.idSet.length);
        for (int i = 0; i < state.fullArea.idSet.length; i++) {
            Logger.info(TAG, "id :" + state.fullArea.idSet[i]);
        }

        Logger.info(TAG, "tabArea : -------------------dataBlockList--------------- size : " + state.tabArea.dataBlockList.length);
        for (int i = 0; i < state.tabArea.dataBlockList.length; i++) {
            RoomWndState.DataBlock dataBlock = state.tabArea.dataBlockList[i];
            Logger.info(TAG, "[  userData : " + dataBlock.userData + " , dataID :  " + Long.toHexString(dataBlock.dataID)+",dataType : " + dataBlock.dataType+" ]");
        }
    }

    /**
     * When the local user has just finished becoming main speaker, pushes the current window state
     * so the other clients follow this layout. A null user is ignored.
     */
    void onMainSpeakChange(BaseUser user) {
        if (user != null) {
            if (user.isLocalUser()) {
                if (user.isMainSpeakerDone()) {
                    //同步wnd
                    meetingRoomConfState.wndState(roomWndState, true);
                }
            }
        }
    }

    /**
     * Cultivate layout goes to data mode with a picture-in-picture split; any other layout goes to
     * standard mode with a 4-way split. The tab area is rebuilt from ShareBeanManager, sent out
     * only if the local user is main speaker, and always applied locally.
     */
    public synchronized void broadcastWbLayout(DataActive dataActive) {
        roomWndState.screenID = 0x00;
        if(meetingInfo.layoutType==LayoutType.CULTIVATE_LAYOUT){
            roomWndState.layoutMode = LAYOUT_MODE_DATA;
            roomWndState.splitArea.userData = RoomWndState.SplitStyle.SPLIT_STYLE_P_IN_P.getValue();
        }else {
            roomWndState.layoutMode = LAYOUT_MODE_NORMAL;
            roomWndState.splitArea.userData = RoomWndState.SplitStyle.SPLIT_STYLE_4.getValue();
        }
        roomWndState.tabArea.dataBlockList = ShareBeanManager.getDataBlock();
        roomWndState.tabArea.userData = ShareBeanManager.getActiveIndex();
        if (UserModel.getInstance().getLocalUser().isMainSpeakerDone()) {
            meetingRoomConfState.wndState(roomWndState, true);
        }
        updateLayoutType(roomWndState, true);
    }

    /**
     * Switches to video mode with the given split. The split blocks come from VideoModel's current
     * videos and the tab area from ShareBeanManager, with the same send-then-apply order as
     * broadcastWbLayout.
     */
    public synchronized void broadcastVideoLayout(RoomWndState.SplitStyle splitStyle) {
        roomWndState.screenID = 0x00;
        roomWndState.layoutMode = LAYOUT_MODE_VIDEO;
        roomWndState.splitArea.dataBlockList = videoModel.getVideosDataBlock();
        roomWndState.splitArea.userData = splitStyle.getValue();

        roomWndState.tabArea.dataBlockList = ShareBeanManager.getDataBlock();
        roomWndState.tabArea.userData = ShareBeanManager.getActiveIndex();

        if (UserModel.getInstance().getLocalUser().isMainSpeakerDone()) {
            meetingRoomConfState.wndState(roomWndState, true);
        }
        updateLayoutType(roomWndState, true);
    }

    /**
     * 切换 视频标准模式、视频数据模式
     * */
    public synchronized void broadcastLayoutMode(RoomWndState.LayoutMode layoutMode){
        // Only the mode and tab area change here; the split and full-screen areas keep their
        // current values.
        roomWndState.layoutMode= layoutMode.getValue();
        roomWndState.tabArea.dataBlockList = ShareBeanManager.getDataBlock();
        roomWndState.tabArea.userData = ShareBeanManager.getActiveIndex();
        if (UserModel.getInstance().getLocalUser().isMainSpeakerDone()) {
            meetingRoomConfState.wndState(roomWndState, true);
        }
        updateLayoutType(roomWndState, true);
    }

    public synchronized void resetLayoutInfo(){
        // The tab area is rebuilt only when the first app-share or media-share bean is showing;
        // otherwise the stored tab area stays as it is.
        List<BaseShareBean> shareBeans = ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_APPSHARE);
        if (shareBeans.size()>0&& shareBeans.get(0).isShow()) {
            roomWndState.tabArea.dataBlockList = ShareBeanManager.getDataBlock();
            roomWndState.tabArea.userData = ShareBeanManager.getActiveIndex();
        }
        shareBeans = ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_MEDIASHARE);
        if (shareBeans.size()>0&& shareBeans.get(0).isShow()) {
            roomWndState.tabArea.dataBlockList = ShareBeanManager.getDataBlock();
            roomWndState.tabArea.userData = ShareBeanManager.getActiveIndex();
        }

        Logger.debug("MeetingModel","ShareBeanManager isEmpty :"+ShareBeanManager.isEmpty());

        // With shares present and no main speaker, the cultivate product uses data mode and every
        // other product uses standard mode. In all other cases the mode is left alone, and the
        // state is re-applied either way.
        if (!ShareBeanManager.isEmpty()&& !UserModel.getInstance().haveMainSpeaker()) {
            if(meetingInfo.productType!= ProductType.PRODUCT_TYPE_CULTIVATE){//非培训形态
                roomWndState.layoutMode = LAYOUT_MODE_NORMAL;
            }else {
                roomWndState.layoutMode = LAYOUT_MODE_DATA;
            }
        }
        updateLayoutType(roomWndState, true);
    }

    /**
     * 切换特色窗口全屏 (视频、数据或者同时)
     * */
    public synchronized void broadcastFullScreenMode(FullType fullType,Boolean changeRemote) {
        // Builds the full-area id set: VIDEO gives {2}, DATA gives {1}, DATA_AND_VIDEO gives
        // {1,2}. Every other type, including NORMAL_FULL_SCREEN and DATA_WITH_VIDEO_FULL_SCREEN,
        // gives an empty set, which updateLayoutType reads as no full screen.
        ArrayList<Integer> ids=new ArrayList<>();
        roomWndState.fullArea.style=RoomWndState.AreaLayoutStyle.AREA_LAYOUT_STYLE_TILED.ordinal();
        if (fullType != FullType.NOT_FULL_SCREEN) {
            if (fullType == FullType.VIDEO_FULL_SCREEN) {
                ids.add(2);
            } else if (fullType == FullType.DATA_FULL_SCREEN) {
                ids.add(1);
            } else if (fullType == FullType.DATA_AND_VIDEO_FULL_SCREEN) {
                ids.add(1);
                ids.add(2);
            }
        }


        // Unboxes the Integer list into the byte array that idSet requires.
        byte[] idsArray=new byte[ids.size()];
        for (int i=0;i<ids.size();i++){
            idsArray[i]=ids.get(i).byteValue();
        }

        roomWndState.fullArea.idSet = idsArray;
        roomWndState.tabArea.dataBlockList= ShareBeanManager.getDataBlock();
        roomWndState.tabArea.userData = ShareBeanManager.getActiveIndex();
        roomWndState.fullArea.userData=0;

        // changeRemote false keeps the change local even for the main speaker.
        if (UserModel.getInstance().getLocalUser().isMainSpeakerDone()&&changeRemote) {
            meetingRoomConfState.wndState(roomWndState, true);
        }

        updateLayoutType(roomWndState, true);

        // For a local-only change, the ids are cleared after they have been applied.
        // meetingInfo.fullType keeps the derived value, but roomWndState does not carry the full
        // screen into later broadcasts. changeRemote is unboxed here and by the && above, so it
        // must not be null.
        if (!changeRemote){
            roomWndState.fullArea.idSet=new byte[0];
        }
    }


    /**
     * 设置布局模式后切换特色窗口全屏
     * */
    public synchronized void broadcastFullScreenMode(RoomWndState.LayoutMode layoutMode, FullType fullType){
        // Sets the mode first, so the full-screen broadcast sends and applies both together.
        roomWndState.layoutMode = layoutMode.getValue();
        broadcastFullScreenMode(fullType,true);
    }

    /**
     * Only the chair can kick, and never itself; both ids go to the conference call.
     */
    public void kickUser(long userid) {
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        if (userid != localUser.getUserID()) {
            if (localUser.isChair()) {
                meetingRoomConfState.kickUser(localUser.getUserID(), userid);
            }
        }
    }

    public boolean isLayoutPhotoInPhoto() {
        // videoNumber holds the split area's style code, so 3 is compared against that code, not a
        // count of open videos.
        return meetingInfo.layoutType == LayoutType.VIDEO_LAYOUT && meetingInfo.videoNumber == 3;
    }

    public boolean isCultivate() {
        return meetingInfo.productType == ProductType.PRODUCT_TYPE_CULTIVATE;
    }

    /**
     * Only the chair closes the room, with reason 0 and an empty message.
     */
    public void closeRoom() {
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        if (localUser.isChair()) {
            meetingRoomConfState.closeRoom(0, "");
        }
    }

    public void setAudioEnergyState(boolean enable) {
        // Only the main speaker can switch voice motivation; other users' calls are ignored.
        if (UserModel.getInstance().getLocalUser().isMainSpeakerDone()) {
            meetingRoomConfState.roomEnableVoiceMotivation(enable);
        }
    }

    public RoomWndState getCurrentRoomWndState() {
        // Refreshes the stored split list from VideoModel before cloning, so this getter also
        // updates roomWndState.
        roomWndState.splitArea.dataBlockList =videoModel.getVideosDataBlock();
        return (RoomWndState)roomWndState.clone();
    }

    /**
     * Replaces the state without deriving meetingInfo or notifying observers;
     * updateCurrentRoomWndState or a broadcast is needed to apply it.
     */
    public synchronized void updateRoomWndState(RoomWndState roomWndState) {
        this.roomWndState=roomWndState;
    }

    /**
     * Linear scan that returns at the first match; an empty array gives false.
     */
    private boolean isValueInArray(byte[] set, byte value) {
        boolean result = false;
        for (int i = 0; i < set.length; i++) {
            if (set[i] == value) {
                result = true;
                break;
            }
        }
        return result;
    }

    private byte getVideoRelayID(int videoNum) {
        byte len = 0;
        //向上取到产品定义的分屏数量
        for (byte openScreenNum : screenNum) {
            if (openScreenNum >= videoNum) {
                len = openScreenNum;
                break;
            }
        }
        if (len <= VIDEO_DEFAULT) {
            //最少4个
            len = VIDEO_DEFAULT;
        }
        return len;
    }

    public void quitRoom() {
        // Clears local documents and shares, then leaves the room in the data container, and
        // finally leaves the main room only if a conference state has been set.
        DocManager.clearAll();
        ShareBeanManager.clear();
        ConfDataContainer.getInstance().exitMeetingRoom();
        if (meetingRoomConfState != null) {
            meetingRoomConfState.exitMainMeetingRoom();
        }
    }

    public boolean chatEnable() {
        // Each chat flag is read from the current room on every call; only the value 1 means
        // enabled.
        return ConfDataContainer.getInstance().getCurrentRoomInfo().enableChat == 1;
    }
    public boolean p2pChatEnable() {
        return ConfDataContainer.getInstance().getCurrentRoomInfo().enableP2PChat == 1;
    }
    public boolean pubChatEnable() {
        return ConfDataContainer.getInstance().getCurrentRoomInfo().enablePubChat == 1;
    }


    /**
     * Starts as RECONNECTED and changes only through notifySessionStateChanged.
     */
    private SessionState connectState = SessionState.RECONNECTED;

    public SessionState getConnectState() {
        return connectState;
    }

    private IQuickRollCallListener quickRollCallListener;

    /**
     * Delivered to the single roll-call listener on the main looper; with no listener set, the
     * event is dropped.
     */
    public void onStartQuickRollCall(long dwSrcUserID, String guidRollCall, long dwDuration) {
        if (quickRollCallListener != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> quickRollCallListener.startQuickRollCall(dwSrcUserID, guidRollCall, dwDuration));
        }
    }

    public void onStopQuickRollCall(long dwSrcUserID, String guidRollCall) {
        if (quickRollCallListener != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> quickRollCallListener.stopQuickRollCall(dwSrcUserID, guidRollCall));
        }
    }

    public void setQuickRollCallListener(IQuickRollCallListener quickRollCallListener) {
        this.quickRollCallListener = quickRollCallListener;
    }

    public void ackQuickRollCall(long srcUserId, long dstUserId, String guidRollCall) {
        meetingRoomConfState.ackQuickRollCall(srcUserId, dstUserId, guidRollCall);
    }

    /**
     * Calls the listener directly when already on the UI thread, otherwise posts to the main
     * looper.
     */
    public void onRoomEnableVoiceMotivation(boolean enable) {
        if (voiceMotivationListener != null) {
            if (UiHelper.isUiThread()) {
                voiceMotivationListener.onVoiceMotivationListener(enable);
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> voiceMotivationListener.onVoiceMotivationListener(enable));
            }
        }
    }

    private IVoiceMotivationListener voiceMotivationListener;

    public void setVoiceMotivationListener(IVoiceMotivationListener voiceMotivationListener) {
        this.voiceMotivationListener = voiceMotivationListener;
    }

    private IInitMeetingListener initMeetingListener;

    public void setInitMeetingListener(IInitMeetingListener initMeetingListener) {
        this.initMeetingListener = initMeetingListener;
    }

    /**
     * Reports the product type chosen during construction; without a listener, nothing happens.
     */
    void notifyInitMeetingCompleted() {
        if (initMeetingListener != null) {
            initMeetingListener.initMeetingCompleted(getProductType());
        }
    }

    /**
     * Must be set before the broadcast, kick, close, roll-call ack and voice-motivation calls run,
     * because only quitRoom checks it for null.
     */
    private MeetingRoomConfState meetingRoomConfState;

    void setMeetingRoomConfState(MeetingRoomConfState meetingRoomConfState) {
        this.meetingRoomConfState = meetingRoomConfState;
    }

    public interface IInitMeetingListener {
        void initMeetingCompleted(ProductType productType);
    }

    public interface IVoiceMotivationListener {
        void onVoiceMotivationListener(boolean enable);
    }

    public interface IQuickRollCallListener {
        void startQuickRollCall(long srcUserId, String guidRollCall, long duration);

        void stopQuickRollCall(long srcUserId, String guidRollCall);
    }


    public enum SessionState {
        RECONNECTING,//正在自动重连
        RECONNECTED,//自动重连成功
        CLOSED//已断开连接
    }

    void notifySessionStateChanged(SessionState sessionState, long sessionID) {
        // The state is stored before posting, so getConnectState already returns it while listener
        // callbacks are still queued. Each listener gets its own post.
        connectState = sessionState;
        Handler handler = new Handler(Looper.getMainLooper());
        for (IConnectStateListener listener : connectListeners) {
            handler.post(() -> listener.onSessionStateChanged(sessionState, sessionID));
        }
    }

    void notifyRoomClosed(int reason) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (IConnectStateListener listener : connectListeners) {
            handler.post(() -> listener.onRoomClosed(reason));
        }
    }

    void notifyUserKicked(long dwKickUserID) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (IConnectStateListener listener : connectListeners) {
            handler.post(() -> listener.onUserKicked(dwKickUserID));
        }
    }

    /**
     * Copy-on-write, so the notify loops iterate a snapshot and listeners may add or remove
     * themselves during a callback.
     */
    private CopyOnWriteArrayList<IConnectStateListener> connectListeners = new CopyOnWriteArrayList<>();

    public void addConnectStateListener(IConnectStateListener listener) {
        // A listener already registered is not added twice.
        if (!connectListeners.contains(listener)) {
            connectListeners.add(listener);
        }
    }

    public void removeConnectStateListener(IConnectStateListener listener) {
        connectListeners.remove(listener);
    }

    public interface IConnectStateListener {
        void onSessionStateChanged(SessionState sessionState, long sessionID);

        void onRoomClosed(int reason);

        void onUserKicked(long kickUserId);
    }

    /**
     * No-op base, so a listener can override only the callbacks it needs.
     */
    public static class SimpleConnectStateListener implements IConnectStateListener {

        @Override
        public void onSessionStateChanged(SessionState sessionState, long sessionID) {

        }

        @Override
        public void onRoomClosed(int reason) {

        }

        @Override
        public void onUserKicked(long kickUserId) {

        }
    }

    /**
     * Drops observers and every listener, then the instance, so the next getInstance call builds a
     * fresh model.
     */
    static void releaseObj() {
        if (instance!=null){
            instance.deleteObservers();
            instance.initMeetingListener=null;
            instance.voiceMotivationListener=null;
            instance.quickRollCallListener=null;
            instance.connectListeners.clear();
            instance =null;
        }
    }
}
