/*
 * Declares named int constants and nothing else, so there is no shared mutable state and no call
 * order to respect. Every field is public static final with a literal initializer, which makes
 * each one a compile-time constant that javac copies into any class reading it. Such a class keeps
 * the old number until it is itself recompiled after a value here changes. The constants may also
 * serve as case labels in an int switch, where two constants of equal value would be a compile
 * error. Source order does not follow numeric order.
 */
package com.valtatix.tubar;

/**
 * Being final, the class cannot be extended. With no declared constructor it still gets a public
 * no-argument one, though no instance is needed because every member is static. A field name
 * declared twice would not compile.
 */
public final class R$id {

    /**
     * The values span 2131099648 (stroke) to 2131100104 (btnToRefresh), a width of 456, all far
     * below the int maximum of 2147483647. adBannerView, declared first, falls inside that span at
     * 2131099960 rather than at either end.
     */
    public static final int adBannerView = 2131099960;
    /**
     * anim1 and anim2 are 2131099671 and 2131099672. animHand and animText, declared far below,
     * continue the run at 2131099673 and 2131099674.
     */
    public static final int anim1 = 2131099671;
    public static final int anim2 = 2131099672;

    /**
     * auto, stroke, fill, margin, left, right, selected_view and fullscreen hold the eight lowest
     * values, 2131099648 to 2131099655, in an order unlike their declaration. For example, stroke
     * is 2131099648, left 2131099650, fullscreen 2131099653 and selected_view 2131099655.
     */
    public static final int auto = 2131099654;
    /**
     * bottomLayout (2131099954), share (2131099955), mark (2131099957) and btn_mark (2131099958)
     * are nearly consecutive. The gap at 2131099956 is btn_share, declared much further down, and
     * adBannerView at 2131099960 follows ivEnlarge at 2131099959.
     */
    public static final int bottomLayout = 2131099954;
    public static final int cvContainer = 2131100067;
    public static final int stroke = 2131099648;
    public static final int fill = 2131099649;
    public static final int margin = 2131099652;
    public static final int left = 2131099650;
    public static final int right = 2131099651;
    public static final int selected_view = 2131099655;
    public static final int fullscreen = 2131099653;
    public static final int share = 2131099955;
    public static final int mark = 2131099957;
    public static final int btn_mark = 2131099958;
    public static final int user_present_id = 2131099953;

    public static final int slidingmenumain = 2131099952;

    /**
     * rl_title at 2131099656 starts a run whose next value, 2131099657, belongs to ivBack,
     * declared far below. Underscore and camel-case spellings are separate names, so tv_versions
     * and tvVersion are two constants, 2131099659 and 2131099660.
     */
    public static final int rl_title = 2131099656;
    public static final int rl_icon = 2131099658;
    public static final int tv_versions = 2131099659;
    public static final int tvVersion = 2131099660;
    public static final int tvTubaNet = 2131099663;
    public static final int tvBack = 2131099690;

    /**
     * ivTime, tvIndex and tvMax are 2131099665, 2131099667 and 2131099668. The skipped 2131099666
     * is flPage, declared further on.
     */
    public static final int ivTime = 2131099665;
    public static final int tvIndex = 2131099667;
    public static final int tvMax = 2131099668;

    /**
     * pbDownload (2131099711) and tvDeleteAudio (2131099713) bracket tvVoiceTime at 2131099712.
     * pbDownload1, declared among the sorted entries, is 2131099998, so the two are not
     * interchangeable.
     */
    public static final int pbDownload = 2131099711;
    public static final int tvDeleteAudio = 2131099713;

    /**
     * pager (2131099689) and viewPager (2131099702) are separate constants. Reading one where the
     * other is meant yields a different number with no compile error.
     */
    public static final int pager = 2131099689;
    public static final int tvTitle = 2131099688;
    /**
     * btnPlay and btnPause are adjacent at 2131099709 and 2131099710, as are btnPlay1 and
     * btnPause1 at 2131099996 and 2131099997. btnPlayVideo and btnPauseVideo, by contrast, are ten
     * apart at 2131099984 and 2131099994.
     */
    public static final int btnPlay = 2131099709;
    public static final int btnPause = 2131099710;
    public static final int btnMsg = 2131099662;
    public static final int llCalculate = 2131099675;
    /**
     * pull_to_refresh_progress sits at 2131099676, between llCalculate (2131099675) and
     * tvCalculate (2131099677). That is far from the other pull_to_refresh_* constants, which are
     * at 2131100058, 2131100061 and 2131100062.
     */
    public static final int pull_to_refresh_progress = 2131099676;
    public static final int tvCalculate = 2131099677;
    public static final int btnPlayAgain = 2131099686;
    public static final int btnRecommend = 2131099687;

    public static final int llResultBtns = 2131099685;
    /**
     * cbSinaBlog through cbWechatFriend take five consecutive values, 2131099680 to 2131099684,
     * and llResultBtns follows at 2131099685. Nothing in the class groups them, so code needing
     * all five must name each one.
     */
    public static final int cbSinaBlog = 2131099680;
    public static final int cbQQSpace = 2131099681;
    public static final int cbQQbolg = 2131099682;
    public static final int cbWechat = 2131099683;
    public static final int cbWechatFriend = 2131099684;
    public static final int ivSelect = 2131099701;

    /**
     * llContainer (2131099695), llContainer2 (2131099789) and llContaine2 (2131099961) differ by a
     * character or two in name but hold unrelated values. A one-letter slip therefore still
     * compiles and picks another number.
     */
    public static final int llContainer = 2131099695;
    public static final int llTitle = 2131099696;
    public static final int rlSelect = 2131099698;
    public static final int ivUploadCover = 2131099692;
    /**
     * ivNext (2131099691) through llPlayLayout (2131099708) form an unbroken run that is declared
     * out of order. For example, ivNext comes after ivUploadCover in the source yet is one lower,
     * 2131099691 against 2131099692.
     */
    public static final int ivNext = 2131099691;
    public static final int tvPost = 2131099697;
    public static final int tvPublish = 2131099699;
    public static final int etAlbumName = 2131099693;
    public static final int etAlbumDescription = 2131099694;
    public static final int btnChange = 2131099729;
    public static final int etDescription = 2131099715;
    public static final int btnComment = 2131099730;
    public static final int tvTubaName = 2131099700;
    /**
     * llPlayLayout and rlPlayLayout differ only in prefix and sit one apart, at 2131099708 and
     * 2131099707. A swap between them would not stand out by magnitude.
     */
    public static final int llPlayLayout = 2131099708;
    public static final int llVolume = 2131099703;
    public static final int pbVolume = 2131099704;
    public static final int viewPager = 2131099702;
    public static final int rlPlayLayout = 2131099707;
    public static final int tvVoiceTime = 2131099712;
    public static final int btnRecording = 2131099706;
    /**
     * ivSendOut and rlTitle (2131099739, 2131099738) precede rlFeedBack, etFeedBack,
     * llFeedBackDelete and tvTextNum at 2131099740, 2131099741, 2131099742 and 2131099744. The
     * missing 2131099743 is ivFeedBackDelete, declared later.
     */
    public static final int ivSendOut = 2131099739;
    public static final int rlTitle = 2131099738;
    public static final int rlFeedBack = 2131099740;
    public static final int etFeedBack = 2131099741;
    public static final int tvTextNum = 2131099744;
    public static final int llFeedBackDelete = 2131099742;
    /**
     * btnNext and btnNextEnable are consecutive values, 2131099757 and 2131099758.
     */
    public static final int btnNext = 2131099757;
    public static final int btnNextEnable = 2131099758;
    /**
     * btnCancel (2131099810), btnCancle (2131099811) and tvCancel (2131100054) are three distinct
     * constants. The first two differ only in letter order yet are adjacent values.
     */
    public static final int btnCancel = 2131099810;
    public static final int etShare = 2131099790;

    public static final int btnPhone = 2131099661;
    public static final int ivBurn = 2131099664;
    public static final int llCopy = 2131099938;
    public static final int line1 = 2131099781;
    public static final int llFooterLoading = 2131099973;
    public static final int ivloading = 2131099726;

    /**
     * The underscore-named ll_recentscan, rl_top_titlebar, bt_return, tv_title and gv_image_list
     * occupy 2131099798 through 2131099802, in that order. tv_title is not tvTitle, which is
     * 2131099688.
     */
    public static final int ll_recentscan = 2131099798;
    public static final int tv_title = 2131099801;
    /**
     * rlNewMsg, ivMsgIcon and tvNewMsgCount are the consecutive values 2131100073, 2131100074 and
     * 2131100075, though they are declared in three separate places.
     */
    public static final int ivMsgIcon = 2131100074;
    public static final int ivDelete = 2131099970;
    public static final int tvCollectTimes = 2131099813;
    public static final int gvCollect = 2131099814;
    public static final int tvCollect = 2131099724;
    public static final int llMylove = 2131100076;
    public static final int btnDeletePic = 2131099950;

    public static final int gv_image_list = 2131099802;
    public static final int llName = 2131099856;
    public static final int tvNews = 2131099890;


    public static final int flPage = 2131099666;
    public static final int ivBack = 2131099657;

    public static final int rl_top_titlebar = 2131099799;

    public static final int gvPic = 2131099787;

    public static final int tvNewMsgCount = 2131100075;
    public static final int ivPhoto = 2131099928;
    /**
     * tvName (2131099808) stands apart from tvName1 and tvName2, which are adjacent at 2131099945
     * and 2131099946.
     */
    public static final int tvName = 2131099808;
    public static final int tvNickName = 2131100070;
    /**
     * pull_to_refresh_header, pull_to_load_text, pull_to_load_progress, pull_to_refresh_image and
     * pull_to_refresh_text form the run 2131100058 to 2131100062. The load and refresh names
     * therefore interleave in value.
     */
    public static final int pull_to_load_progress = 2131100060;
    public static final int pull_to_load_text = 2131100059;

    public static final int lvInterest = 2131099759;

    public static final int llLoading = 2131099987;

    public static final int tvLoading = 2131099832;
    public static final int llRefresh = 2131099985;
    public static final int llPlayVideo = 2131099988;

    /**
     * lldayPicSlip, dayPicSlip and pushSlip are 2131100085, 2131100086 and 2131100087, while the
     * similarly named viewSlip is 2131099885.
     */
    public static final int dayPicSlip = 2131100086;
    public static final int lvRanking = 2131100057;
    public static final int lvWall = 2131100100;
    public static final int lvNewBar = 2131100027;
    public static final int svLayout = 2131100055;
    /**
     * svLayout, cfRanking and lvRanking take 2131100055, 2131100056 and 2131100057.
     */
    public static final int cfRanking = 2131100056;
    public static final int ivNewMsg = 2131100099;
    public static final int pull_to_refresh_header = 2131100058;
    public static final int pull_to_refresh_image = 2131100061;
    public static final int pull_to_refresh_text = 2131100062;

    /**
     * These entries come in blocks of four consecutive values. The first is rlRanking 2131100029,
     * tvRanking 2131100030, tvNewRanking 2131100031 and ivShowRanking 2131100032. Next, rlSquare
     * to ivShowSquare take 2131100033 to 2131100036, then rlOnLookers to ivShowOnLookers take
     * 2131100037 to 2131100040.
     */
    public static final int tvRanking = 2131100030;
    public static final int tvNewRanking = 2131100031;
    public static final int rlLine3 = 2131100051;
    public static final int rlRanking = 2131100029;
    public static final int tvSearch = 2131100028;
    public static final int ivTopAlbum = 2131100041;
    public static final int tvNewAlbum = 2131100043;
    public static final int rlMoreAlbum = 2131100042;
    /**
     * btnToSquare (2131100102), llErrorData (2131100103) and btnToRefresh (2131100104) are the
     * three highest values. Just below them are llNoData at 2131100101 and lvWall at 2131100100.
     */
    public static final int btnToSquare = 2131100102;
    public static final int tvNewSquare = 2131100035;
    public static final int tvSquare = 2131100034;
   public static final int tvOnLookers = 2131100038;
   public static final int tvNewOnLookers = 2131100039;

    public static final int tvMsg = 2131099927;
public static final int llLoginLayout = 2131100069;
    /**
     * Java names are case-sensitive, so btnQqLogin (2131099764) and btnQQLogin (2131099947) are
     * separate constants. btnSinaLogin is 2131099763, one below btnQqLogin.
     */
    public static final int btnSinaLogin = 2131099763;
    public static final int btnQqLogin = 2131099764;
    public static final int lvSquare = 2131100095;
    public static final int ivShowSquare = 2131100036;
    public static final int ivShowOnLookers = 2131100040;
    public static final int ivShowRanking = 2131100032;
    public static final int rlSquare = 2131100033;
    public static final int rlOnLookers = 2131100037;
    public static final int btnToRefresh = 2131100104;
    public static final int llNoData = 2131100101;
    public static final int llErrorData = 2131100103;

    public static final int llLeft = 2131100010;
    public static final int llRight = 2131099910;
    public static final int btnInvite = 2131100006;
    public static final int llTop = 2131099751;

    public static final int llContainer2 = 2131099789;
    public static final int flWatching = 2131099896;
    public static final int tvArraw = 2131099862;
    public static final int rlAudio = 2131099892;
    public static final int etSearch = 2131100064;
    public static final int btnSearch = 2131100065;
     
    /**
     * rlHomeInfo (2131100007) begins a run through touchImageView (2131100026). The run mixes
     * entries declared here with others from the sorted tail, such as rlLine1 at 2131100017,
     * rlLine2 at 2131100021, lvLove at 2131100023 and ivImage at 2131100025.
     */
    public static final int rlHomeInfo = 2131100007;
    public static final int rlMsg = 2131100008;
    public static final int rlInfo = 2131100009;
    public static final int tvName1 = 2131099945;
    public static final int tvTubaNum = 2131100015;
    public static final int rlHeadIcon = 2131100011;
    public static final int rlTag = 2131100012;
    public static final int rlTagOne = 2131100013;
    public static final int tvLike = 2131099930;
    public static final int rlTagTwo = 2131100018;
    /**
     * rlOnlook and tvOnlook (2131100019, 2131100020) differ only in case and suffix from
     * rlOnLookers and tvOnLookers (2131100037, 2131100038). Each spelling is its own constant.
     */
    public static final int tvOnlook = 2131100020;
    public static final int viewLove = 2131100022;
    public static final int rlTuba = 2131100014;
    public static final int tvTuba = 2131100016;

    public static final int llBrunPic = 2131100078;
    public static final int llUploadPic = 2131100077;
    public static final int tvLoveNum = 2131100049;
    public static final int rlLove = 2131100048;
    public static final int tvLove = 2131100050;
    public static final int rlMyInfo = 2131100044;
    public static final int tvName2 = 2131099946;
    public static final int llSetting = 2131100068;

    public static final int tvCamera = 2131100052;
    public static final int tvLocalAlbum = 2131100053;
    public static final int tvCancel = 2131100054;

    /**
     * lvTuba (2131099721) and lvTuBar (2131099963) differ only in case and a final letter, as do
     * tvTuba (2131100016) and tvTuBar (2131099909). Each is a separate value.
     */
    public static final int lvTuba = 2131099721;
    public static final int tvMyBar = 2131100071;
    public static final int tvMyOnLookers = 2131100072;

    public static final int rlNewMsg = 2131100073;
    public static final int tvNewGames = 2131100079;
    public static final int tvBrun = 2131100080;
    public static final int llsyncSina = 2131100083;//同步到新浪微博
    public static final int syncSina = 2131100084;
    /**
     * tvSync carries the same note as llsyncSina, but its value, 2131099884, is far from
     * llsyncSina at 2131100083 and syncSina at 2131100084.
     */
    public static final int tvSync = 2131099884;//同步到新浪微博
    public static final int lldayPicSlip = 2131100085;
    /**
     * tvCacheSize is 2131100082, one above llCleanCache at 2131100081.
     */
    public static final int tvCacheSize = 2131100082;//缓存大小
    /**
     * tvHowToPlay (2131100088), tvfeedback, tvCopyright, tvCheckUpdata, tvAbout and tvlogout
     * (2131100093) fill six consecutive values. In value order tvfeedback comes right after
     * tvHowToPlay, although it is declared last of the commented group here.
     */
    public static final int tvHowToPlay = 2131100088;//玩法介绍
    public static final int tvAbout = 2131100092;//关于我们
    public static final int tvCopyright = 2131100090;//版权信息
    public static final int tvfeedback = 2131100089;//意见反馈
    public static final int llcb = 2131099818;

    /**
     * rlHaveMsg is 2131100046, one above rlNoMsg at 2131100045.
     */
    public static final int rlHaveMsg = 2131100046;
    public static final int rlNoMsg = 2131100045;

    public static final int tvPublished = 2131099978;

    public static final int rlItem = 2131099904;
    public static final int tvOnLookersNum = 2131099903;

    public static final int llHead = 2131099975;

    public static final int ivPic = 2131099864;

    public static final int viewBars = 2131099792;

    public static final int rlPicCover = 2131099889;

    public static final int viewSlip = 2131099885;
    public static final int rlUserCover2 = 2131099886;

    public static final int lvGame = 2131099756;

    /**
     * seekbar at 2131099989 opens a run up to btnInvite at 2131100006, drawn almost entirely from
     * the sorted tail. It continues with tvPlayTime 2131099990, tvMaxTime 2131099991, llBtnControl
     * 2131099992 and btnRePlayVideo 2131099993.
     */
    public static final int seekbar = 2131099989;

    public static final int llLabel = 2131099929;
    public static final int lvOnLook = 2131099749;
 
    /**
     * btnSubscribe (2131099752) is one below btnUnSubscribe (2131099753), the reverse of their
     * declaration order.
     */
    public static final int btnUnSubscribe = 2131099753;
    public static final int btnSubscribe = 2131099752;
 
    public static final int ivHeadIcon = 2131099845;
    public static final int tvConment = 2131099837;
 
    public static final int tvReply = 2131099891;

    public static final int ivHead = 2131099976;
    public static final int btnOk = 2131099807;

    public static final int lvFriendTubar = 2131099755;
    
    public static final int btnMoreCollect = 2131100002;
    public static final int btnSendAgain = 2131099797;
    
    public static final int llComment = 2131099728;
 
    public static final int tvGameName = 2131099850;
 
    /**
     * ivPic1 to ivPic4 are consecutive, 2131099899 to 2131099902, although ivPic1 is declared last
     * of the four. ivPic without a digit is unrelated, at 2131099864.
     */
    public static final int tvPicNum = 2131099848;
    public static final int btnStart = 2131099852;
    public static final int ivPic2 = 2131099900;
    public static final int ivPic3 = 2131099901;
    public static final int ivPic4 = 2131099902;
    public static final int ivPic1 = 2131099899;
    public static final int tvBrowsePics = 2131099895;
    public static final int tvIntroduction = 2131099898;
    public static final int ivPicCover = 2131099894;
    public static final int rlSelectTuba = 2131099907;
    
    public static final int ivLabel = 2131099932;
    /**
     * rlQuit, cbQuit and btnQuit are 2131099817, 2131099819 and 2131099821. llcb at 2131099818 and
     * btnHide at 2131099820 fill the gaps between them.
     */
    public static final int rlQuit = 2131099817;
    public static final int cbQuit = 2131099819;
    public static final int btnQuit = 2131099821;
    /**
     * rlSmallLeft1, ivSmallLeft1, tvSmallLeft1, rlSmallLeft2, ivSmallLeft2 and tvSmallLeft2 run
     * from 2131099914 to 2131099919. They follow directly after rlBig, ivBig and tvBig at
     * 2131099911 to 2131099913.
     */
    public static final int ivSmallLeft1 = 2131099915;
    public static final int tvSmallLeft1 = 2131099916;
    public static final int ivSmallLeft2 = 2131099918;
    public static final int tvSmallLeft2 = 2131099919;
    public static final int ivGif = 2131099905;
    public static final int rlBig = 2131099911;
    public static final int llClick = 2131099939;
    public static final int tvDelete = 2131099863;
    public static final int llLoggingIn = 2131099941;
    public static final int tvDes1 = 2131099858;
    public static final int rlCheck = 2131099767;
    public static final int ivCheck = 2131099768;
    public static final int llLogin = 2131099944;

   public static final int tvAddComment = 2131099974;

    public static final int tvBrowserTimes = 2131100000;

    /**
     * From animHand to the end, declarations are sorted by the character codes of their names:
     * upper-case letters before underscore, and underscore before lower-case. So btnWechatFriends
     * precedes btn_share, bt_return precedes btnAfter, ivVoiceTwo precedes iv_arrow, and
     * tvOnLookNum precedes tvOnlookNum. A new entry placed by the same rule keeps the run sorted.
     */
    public static final int animHand = 2131099673;
    public static final int animText = 2131099674;
    public static final int bt_return = 2131099800;
    public static final int btnAfter = 2131099809;
    public static final int btnBack = 2131100063;
    public static final int btnBoy = 2131099771;
    public static final int btnCancle = 2131099811;
    public static final int btnClear = 2131099777;
    public static final int btnConfirmComment = 2131099733;
    public static final int btnDelete = 2131099840;
    public static final int btnGetResult = 2131099679;
    public static final int btnGirl = 2131099772;
    public static final int btnHide = 2131099820;
    public static final int btnNoRemind = 2131099816;
    public static final int btnNotLogin = 2131099762;
    public static final int btnPause1 = 2131099997;
    public static final int btnPauseVideo = 2131099994;
    public static final int btnPlay1 = 2131099996;
    public static final int btnPlayVideo = 2131099984;
    public static final int btnPost = 2131099791;
    public static final int btnPublish = 2131099881;
    public static final int btnQQLogin = 2131099947;
    public static final int btnRePlayVideo = 2131099993;
    public static final int btnRefresh = 2131099986;
    public static final int btnReply = 2131099839;
    public static final int btnReport = 2131099951;
    public static final int btnSave = 2131099948;
    public static final int btnSelect = 2131099865;
    public static final int btnSetWallPaper = 2131099949;
    public static final int btnSinaTwitter = 2131099716;
    public static final int btnTencentSpace = 2131099717;
    public static final int btnTencentTwitter = 2131099718;
    public static final int btnUpdate = 2131099824;
    public static final int btnUpload = 2131099774;
    public static final int btnWatching = 2131099897;
    public static final int btnWechat = 2131099719;
    public static final int btnWechatFriends = 2131099720;
    public static final int btn_share = 2131099956;
    /**
     * check_off (2131099967) is one above check_on (2131099966); the sort by name puts it first.
     */
    public static final int check_off = 2131099967;
    public static final int check_on = 2131099966;
    public static final int collect = 2131099812;
    public static final int content_frame = 2131099773;
    public static final int downloadProgress = 2131099831;
    public static final int etComment = 2131099732;
    public static final int etNum = 2131099776;
    public static final int genderLayout = 2131099769;
    public static final int hlv = 2131099926;
    public static final int ivAnim = 2131099943;
    public static final int ivBig = 2131099912;
    public static final int ivCheckAgree = 2131099765;
    public static final int ivCommentLine = 2131100005;
    public static final int ivCover = 2131099669;
    /**
     * These item groups step by five. rlItemOne, ivCoverOne, ivGifOne, ivVideoOne and ivVoiceOne
     * are 2131099866 to 2131099870. The Two set starts with rlItemTwo at 2131099871 and the Three
     * set with rlItemThree at 2131099876, so ivVoiceThree ends at 2131099880.
     */
    public static final int ivCoverOne = 2131099867;
    public static final int ivCoverThree = 2131099877;
    public static final int ivCoverTwo = 2131099872;
    public static final int ivDeleteLine = 2131099714;
    public static final int ivEnlarge = 2131099959;
    public static final int ivEnlargeBg = 2131099995;
    public static final int ivFeedBackDelete = 2131099743;
    public static final int ivGifOne = 2131099868;
    public static final int ivGifThree = 2131099878;
    public static final int ivGifTwo = 2131099873;
    public static final int ivGuid = 2131099829;
    public static final int ivGuidDown = 2131099942;
    public static final int ivHeader = 2131099923;
    public static final int ivIcon = 2131099836;
    public static final int ivImage = 2131100025;
    public static final int ivLabelLine = 2131099931;
    public static final int ivLine = 2131099883;
    public static final int ivNotData = 2131099779;
    public static final int ivNotPic = 2131099842;
    public static final int ivReplyClose = 2131099736;
    public static final int ivSearchBar = 2131099785;
    public static final int ivSearchPic = 2131099784;
    public static final int ivState = 2131099908;
    public static final int ivTest = 2131099746;
    public static final int ivTubaCover = 2131099855;
    public static final int ivUserCover = 2131099887;
    public static final int ivVideo = 2131099935;
    public static final int ivVideoBg = 2131099982;
    public static final int ivVideoOne = 2131099869;
    public static final int ivVideoThree = 2131099879;
    public static final int ivVideoTwo = 2131099874;
    public static final int ivVoice = 2131099906;
    public static final int ivVoiceOne = 2131099870;
    public static final int ivVoiceThree = 2131099880;
    public static final int ivVoiceTwo = 2131099875;
    public static final int iv_arrow = 2131099846;
    public static final int iv_show = 2131099934;
    public static final int llBtnControl = 2131099992;
    public static final int llCleanCache = 2131100081;
    public static final int llContaine2 = 2131099961;
    public static final int llGetAudioLayout = 2131099705;
    public static final int llLayout = 2131099737;
    public static final int llReply = 2131099734;
    public static final int llResult = 2131099678;
    public static final int llUploadIn = 2131099828;
    public static final int llVideo = 2131099981;
    public static final int loading = 2131099815;
    public static final int loadingBar = 2131099826;
    public static final int loginLayout = 2131099761;
    public static final int lvAlbum = 2131099965;
    public static final int lvBars = 2131099793;
    public static final int lvEnlarge = 2131099971;
    public static final int lvLove = 2131100023;
    public static final int lvMyTubar = 2131099775;
    public static final int lvNews = 2131099795;
    public static final int lvSearchBar = 2131099778;
    public static final int lvTuBar = 2131099963;
    /**
     * menu_frame and menu_frame_two are adjacent at 2131099936 and 2131099937, while content_frame
     * is separate at 2131099773.
     */
    public static final int menu_frame = 2131099936;
    public static final int menu_frame_two = 2131099937;
    public static final int newPageNumber = 2131100096;
    public static final int pbDownload1 = 2131099998;
    public static final int pullToRefresh = 2131099964;
    public static final int pushSlip = 2131100087;
    public static final int rlAnim = 2131099670;
    public static final int rlComment = 2131099727;
    public static final int rlContainer = 2131099983;
    public static final int rlContent = 2131099804;
    public static final int rlEditLayout = 2131099731;
    public static final int rlEnlarge = 2131099968;
    /**
     * rlEnlarge2 (2131099722) is far below rlEnlarge (2131099968). rlEnlarge sits between
     * ivEnlarge (2131099959) and lvEnlarge (2131099971) in value.
     */
    public static final int rlEnlarge2 = 2131099722;
    public static final int rlFriendTubaInfo = 2131099843;
    /**
     * rlItemOnLook2 is one below rlItemOnLook (2131099859 vs 2131099860), and rlItemTuba2 is one
     * below rlItemTuba (2131099853 vs 2131099854).
     */
    public static final int rlItemOnLook = 2131099860;
    public static final int rlItemOnLook2 = 2131099859;
    public static final int rlItemOne = 2131099866;
    public static final int rlItemSquare = 2131099920;
    public static final int rlItemThree = 2131099876;
    public static final int rlItemTuba = 2131099854;
    public static final int rlItemTuba2 = 2131099853;
    public static final int rlItemTwo = 2131099871;
    public static final int rlLayout = 2131099750;
    public static final int rlLine1 = 2131100017;
    public static final int rlLine2 = 2131100021;
    public static final int rlListItem = 2131099933;
    public static final int rlLoading = 2131099725;
    public static final int rlMedia = 2131099803;
    public static final int rlMenu = 2131100097;
    public static final int rlMyTubaInfo = 2131099882;
    public static final int rlNext = 2131099857;
    public static final int rlNotPic = 2131099841;
    public static final int rlOnlook = 2131100019;
    public static final int rlSetting = 2131100098;
    public static final int rlSmallLeft1 = 2131099914;
    public static final int rlSmallLeft2 = 2131099917;
    public static final int rlTagThree = 2131100047;
    public static final int rlText = 2131099888;
    public static final int rlTop = 2131099745;
    public static final int rlTopFooter = 2131099723;
    public static final int rlTubaCover = 2131099844;
    public static final int rlUpload = 2131099827;
    public static final int rttouch = 2131100024;
    public static final int splash = 2131099760;
    public static final int tagsView = 2131100066;
    public static final int touchImageView = 2131100026;
    public static final int tvAgree = 2131099766;
    public static final int tvAlbumName = 2131099921;
    public static final int tvBar = 2131099924;
    public static final int tvBeatPercent = 2131099851;
    public static final int tvBig = 2131099913;
    public static final int tvCheckUpdata = 2131100091;
    public static final int tvCollection = 2131099979;
    public static final int tvComment = 2131100003;
    public static final int tvContent = 2131099770;
    public static final int tvContent1 = 2131099806;
    public static final int tvCopy = 2131099940;
    public static final int tvDay = 2131099833;
    public static final int tvDes = 2131099847;
    public static final int tvEnterEditPic = 2131099962;
    public static final int tvFavorite = 2131099783;
    public static final int tvFrom = 2131099980;
    public static final int tvLikeTimes = 2131100001;
    public static final int tvMaxTime = 2131099991;
    public static final int tvMonth = 2131099834;
    public static final int tvMore = 2131099780;
    public static final int tvNewsAudio = 2131099893;
    public static final int tvNoComment = 2131099972;
    /**
     * tvOnLookNum (2131099861) and tvOnlookNum (2131099849) differ only in the case of one letter.
     * Java treats them as two unrelated constants.
     */
    public static final int tvOnLookNum = 2131099861;
    public static final int tvOnlookNum = 2131099849;
    public static final int tvPlayTime = 2131099990;
    public static final int tvPopTop = 2131099805;
    public static final int tvProgress = 2131099825;
    public static final int tvPublishTime = 2131099838;
    public static final int tvReplyPerson = 2131099735;
    public static final int tvRule = 2131099830;
    public static final int tvScanTimes = 2131099835;
    public static final int tvShare = 2131099782;
    public static final int tvSize1 = 2131099823;
    public static final int tvText = 2131099796;
    public static final int tvTime = 2131099925;
    public static final int tvTimes = 2131100004;
    public static final int tvTuBar = 2131099909;
    public static final int tvUserDisplayName = 2131099977;
    /**
     * tvVer1 and tvSize1 are adjacent at 2131099822 and 2131099823, just before btnUpdate at
     * 2131099824.
     */
    public static final int tvVer1 = 2131099822;
    public static final int tvVoiceTime1 = 2131099999;
    public static final int tvlogout = 2131100093;
    public static final int viewBarPull = 2131099788;
    public static final int viewHorList = 2131099922;
    public static final int viewNews = 2131099794;
    public static final int viewOnlook = 2131099748;
    public static final int viewPicPull = 2131099786;
    public static final int viewPull = 2131099754;
    public static final int viewSquare = 2131100094;
    public static final int viewTuba = 2131099747;
    /**
     * wvGif, last in the source, is 2131099969, between rlEnlarge (2131099968) and ivDelete
     * (2131099970).
     */
    public static final int wvGif = 2131099969;

}
