/*
 * Shows a full-screen promotional poster page: a swiper of poster backgrounds with a QR code of
 * the page's link drawn over each, plus buttons to save or share the current poster. On load the
 * link is read from the page options and decoded, and the poster list is built; a hidden canvas
 * then draws the QR code once into a data URL that every slide reuses. Screen sizes are mapped
 * from a 1080x1920 design space, so QR positions and sizes stored in design pixels line up on the
 * smaller preview. Saving and sharing both export through a second hidden canvas: background
 * cropped and drawn, QR cells painted at full size, and the result written as a PNG to the cache
 * folder before the album or system share sheet is called.
 */
package uni.UNI9306966

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.runtime.UniImageErrorEvent
import io.dcloud.uniapp.runtime.UniSwiperChangeEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import uts.sdk.modules.DCloudUniCanvas.CanvasContext
import uts.sdk.modules.DCloudUniCanvas.CreateCanvasContextAsyncOptions
import uts.sdk.modules.DCloudUniFileSystemManager.FileManagerSuccessResult
import uts.sdk.modules.DCloudUniFileSystemManager.IFileSystemManagerFail
import uts.sdk.modules.DCloudUniFileSystemManager.WriteFileOptions
import uts.sdk.modules.DCloudUniMedia.IMediaError
import uts.sdk.modules.DCloudUniMedia.SaveImageToPhotosAlbumOptions
import uts.sdk.modules.DCloudUniMedia.SaveImageToPhotosAlbumSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShareWithSystem.ShareWithSystemOptions
import uts.sdk.modules.DCloudUniShareWithSystem.ShareWithSystemSuccess
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions
import uts.sdk.modules.qrcodeX.XGQRCodeOptions
import uts.sdk.modules.qrcodeX.XGQRCodeResult
import uts.sdk.modules.qrcodeX.createQrCellsWithOptions
import io.dcloud.uniapp.extapi.createCanvasContextAsync as uni_createCanvasContextAsync
import io.dcloud.uniapp.extapi.env as uni_env
import io.dcloud.uniapp.extapi.getFileSystemManager as uni_getFileSystemManager
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.getWindowInfo as uni_getWindowInfo
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.saveImageToPhotosAlbum as uni_saveImageToPhotosAlbum
import io.dcloud.uniapp.extapi.shareWithSystem as uni_shareWithSystem
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast

/**
 * Page component whose behaviour lives in the companion: setup builds refs and callbacks and
 * returns the render function, while the gen_*_fn functions hold the logic, taking the refs they
 * need as explicit parameters.
 */
open class GenPagesPosterPoster : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance; every ref declared here is shared by the lifecycle hooks,
         * the callbacks and the returned render closure.
         */
        var setup: (__props: GenPagesPosterPoster) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPagesPosterPoster;
            val _cache = __ins.renderCache;
            val link = ref<String>("");
            val posterType = ref<String>("");
            val posterList = ref<UTSArray<PosterItem>>(utsArrayOf());
            val displayList = ref<UTSArray<PosterItem>>(utsArrayOf())
            val currentIndex = ref<Number>(0);
            val canvasReady = ref<Boolean>(false);
            val qrPreviewSize = ref<Number>(100);
            val qrDataUrl = ref<String>("");
            val qrPreviewRenderStarted = ref<Boolean>(false);
            val exportCanvasWidth = ref<Number>(100);
            val exportCanvasHeight = ref<Number>(100);
            // Fallback phone-sized dimensions, used when getSystemInfoSync throws or leaves a
            // field null; the catch below swallows any such error so layout still proceeds.
            var windowWidth: Number = 390;
            var windowHeight: Number = 844;
            try {
                val sysInfo = uni_getSystemInfoSync();
                val screenWidth = sysInfo.screenWidth;
                val sysWindowHeight = sysInfo.windowHeight;
                if (screenWidth != null) {
                    windowWidth = screenWidth;
                }
                if (sysWindowHeight != null) {
                    windowHeight = sysWindowHeight;
                }
            }
            catch (e: Throwable) {}
            val SCREEN_W = windowWidth;
            val SCREEN_H = windowHeight;
            // 560rpx expressed in screen px
            val WRAP_W = 560 * SCREEN_W / 750;
            // The poster may use at most 62% of the window height. With the defaults, 844 * 0.62 =
            // 523.28 px.
            val WRAP_MAX_H = SCREEN_H * 0.62;
            // Height is the smaller of width-derived 9:16 height and the height cap. Defaults:
            // WRAP_W = 560 * 390 / 750 = 291.2, 291.2 * 1920 / 1080 = 517.69, min with 523.28 and
            // floored gives 517.
            val posterHeightPx = ref(Math.floor(Math.min(WRAP_W * 1920 / 1080, WRAP_MAX_H)));
            // Width is re-derived from the floored height so the slide keeps 1080:1920; with
            // height 517 this is floor(290.81) = 290.
            val posterWidthPx = ref(Math.floor(posterHeightPx.value * 1080 / 1920));
            // Default QR edge length in design pixels, used whenever a poster item gives no
            // positive qrSize.
            val QR_SIZE: Number = 440;
            // Maps a coordinate on the 1080px design poster to the displayed slide width
            val designPxToScreenPx = SetupDesignPxToScreenPx(posterWidthPx, 1080)
            ;
            // Initial preview size before the poster list exists; with width 290 this is round(440
            // * 290 / 1080) = 118 px. onLoad may overwrite it from the first poster item.
            qrPreviewSize.value = designPxToScreenPx(QR_SIZE);
            // Page proxy handed to createCanvasContextAsync so the canvas ids are looked up inside
            // this page; if it is null the QR preview render keeps rescheduling itself.
            var canvasProxy: VueComponent? = getCurrentInstance()?.proxy;
            val qrPosStyle = SetupQrPosStyle(posterWidthPx, 1080, posterHeightPx, 1920, qrPreviewSize)
            ;
            val posterSwiperStyle = SetupPosterSwiperStyle(posterHeightPx)
            ;
            val posterSlideStyle = SetupPosterSlideStyle(posterWidthPx, posterHeightPx)
            ;
            val posterCardId = SetupPosterCardId
            ;
            val isHttpLink = SetupIsHttpLink
            ;
            // Links may arrive URL-encoded up to twice; decode until an http(s) link appears
            val normalizePosterLink = SetupNormalizePosterLink(isHttpLink)
            ;
            // Draws the QR code on the hidden preview canvas and keeps it as a data URL, retrying up to 10 times
            val renderQrPreviewImage = SetupRenderQrPreviewImage(link, qrPreviewRenderStarted, qrDataUrl, canvasProxy, qrPreviewSize)
            // Second trigger for the QR preview in case onLoad's timer chain has not produced it.
            // Both paths call with retry 0, and qrPreviewRenderStarted makes whichever comes
            // second return at once.
            onReady(fun(){
                setTimeout(fun(){
                    if (canvasReady.value && qrDataUrl.value == "") {
                        renderQrPreviewImage(0);
                    }
                }
                , 180);
            }
            );
            // Reads link and type from page options; link goes through normalizePosterLink so an
            // encoded URL is decoded before it is drawn as a QR code.
            onLoad(fun(options: UTSJSONObject){
                link.value = options["link"]?.let(fun(it): String {
                    return normalizePosterLink((it as String));
                }
                ) ?: "";
                console.log(link.value);
                posterType.value = options["type"]?.let(fun(it): String {
                    return it as String;
                }
                ) ?: "";
                // Deferred by 80 ms. It fills the list, sizes the preview QR from the first item,
                // flips canvasReady so the swiper renders, then schedules the QR render after the
                // next tick plus 300 ms so the preview canvas is laid out first.
                setTimeout(fun(){
                    posterList.value = getPosterList(posterType.value);
                    var qrSize: Number = QR_SIZE;
                    // All slides share one preview QR image, so only the first item's qrSize
                    // decides its size; an item with qrSize 0 or less keeps QR_SIZE.
                    if (posterList.value.length > 0) {
                        val firstItem = posterList.value[0];
                        if (firstItem != null && firstItem.qrSize > 0) {
                            qrSize = firstItem.qrSize;
                        }
                    }
                    qrPreviewSize.value = designPxToScreenPx(qrSize);
                    displayList.value = posterList.value;
                    currentIndex.value = 0;
                    canvasReady.value = true;
                    nextTick(fun(){
                        setTimeout(fun(){
                            renderQrPreviewImage(0);
                        }
                        , 300);
                    }
                    );
                    setTimeout(fun(){
                        // Hides a loading indicator shown outside this file; this page's own
                        // loading calls start only in exportPosterImage.
                        uni_hideLoading(null);
                    }
                    , 120);
                }
                , 80);
            }
            );
            val onSwiperChange = SetupOnSwiperChange(currentIndex)
            ;
            val onPreviewQrError = SetupOnPreviewQrError(link)
            ;
            val savePosterCanvas = SetupSavePosterCanvas
            ;
            // Renders the current poster at 1080x1920 with its QR code and writes it to a cache file
            val exportPosterImage = SetupExportPosterImage(link, displayList, currentIndex, exportCanvasWidth, exportCanvasHeight, canvasProxy, QR_SIZE, savePosterCanvas)
            ;
            val onSaveAlbum = SetupOnSaveAlbum(link, exportPosterImage)
            ;
            val onShareFriend = SetupOnShareFriend(link, exportPosterImage)
            ;
            val onShareTimeline = SetupOnShareTimeline(onShareFriend)
            ;
            // Render function, re-run whenever a ref it reads changes (canvas sizes, canvasReady,
            // displayList, currentIndex, qrDataUrl).
            return fun(): Any? {
                val _component_NavBar = resolveEasyComponent("NavBar", GenComponentsCommonNavBarClass);
                // Both canvases are always mounted but hidden. posterCanvas takes its size from
                // exportCanvasWidth/Height, which exportPosterImage sets before drawing;
                // qrPreviewCanvas is sized to qrPreviewSize.
                return _cE("view", _uM("class" to "page"), _uA(
                    _cV(_component_NavBar, _uM<String, Any?>("title" to "推广海报")),
                    _cE("canvas", _uM("id" to "posterCanvas", "class" to "hidden-canvas", "canvas-id" to "posterCanvas", "style" to _nS(_uM("width" to exportCanvasWidth.value + "px", "height" to exportCanvasHeight.value + "px"))), null, 4),
                    _cE("canvas", _uM("id" to "qrPreviewCanvas", "class" to "hidden-canvas", "canvas-id" to "qrPreviewCanvas", "style" to _nS(_uM("width" to qrPreviewSize.value + "px", "height" to qrPreviewSize.value + "px"))), null, 4),
                    if (isTrue(canvasReady.value)) {
                        // The swiper appears only after onLoad's timer sets canvasReady; until
                        // then an empty poster-loading view fills the space. Its current index is
                        // bound to currentIndex and updated back through onSwiperChange.
                        _cE("view", _uM("key" to 0, "class" to "swiper-area"), _uA(
                            _cE("swiper", _uM("class" to "poster-swiper", "style" to _nS(posterSwiperStyle()), "circular" to "true", "current" to currentIndex.value, "previous-margin" to "0rpx", "next-margin" to "0rpx", "onChange" to onSwiperChange), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(displayList.value, fun(item, index, __index, _cached): Any {
                                    // One slide per poster. The active index gets slide-active,
                                    // which in the styles below differs only in z-index and
                                    // shadow, not in scale or opacity.
                                    return _cE("swiper-item", _uM("key" to index, "class" to "swiper-item-box"), _uA(
                                        _cE("view", _uM("id" to posterCardId(index), "class" to _nC(_uA(
                                            "swiper-slide",
                                            if (numberEquals(currentIndex.value, index)) {
                                                "slide-active";
                                            } else {
                                                "slide-inactive";
                                            }
                                        )), "style" to _nS(posterSlideStyle())), _uA(
                                            _cE("image", _uM("class" to "poster-bg", "src" to item.bg, "mode" to "aspectFill"), null, 8, _uA(
                                                "src"
                                            )),
                                            _cE("view", _uM("class" to "qr-overlay", "style" to _nS(qrPosStyle(item))), _uA(
                                                if (qrDataUrl.value.length > 0) {
                                                    // The QR overlay image renders only once qrDataUrl
                                                    // holds a data URL. Until then the white-filled
                                                    // overlay box from qrPosStyle is all that shows over
                                                    // the background.
                                                    _cE("image", _uM("key" to 0, "class" to "qr-image", "src" to qrDataUrl.value, "mode" to "aspectFit", "onError" to onPreviewQrError), null, 40, _uA(
                                                        "src"
                                                    ));
                                                } else {
                                                    _cC("v-if", true);
                                                }
                                            ), 4)
                                        ), 14, _uA(
                                            "id"
                                        ))
                                    ));
                                }
                                ), 128)
                            ), 44, _uA(
                                "current"
                            ))
                        ));
                    } else {
                        _cE("view", _uM("key" to 1, "class" to "poster-loading"));
                    },
                    if (displayList.value.length > 1) {
                        // Page indicator dots render only when there is more than one poster; the
                        // dot at currentIndex is widened by dot-active.
                        _cE("view", _uM("key" to 2, "class" to "dot-row"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(displayList.value, fun(item, index, __index, _cached): Any {
                                return _cE("view", _uM("key" to index, "class" to _nC(_uA(
                                    "dot",
                                    if (numberEquals(currentIndex.value, index)) {
                                        "dot-active";
                                    } else {
                                        "dot-normal";
                                    }
                                ))), null, 2);
                            }
                            ), 128)
                        ));
                    } else {
                        _cC("v-if", true);
                    },
                    _cE("view", _uM("class" to "action-bar"), _uA(
                        _cE("view", _uM("class" to "action-btn", "onClick" to onSaveAlbum), _uA(
                            _cE("image", _uM("class" to "action-icon", "src" to "/static/images/poster/download.png", "mode" to "aspectFit")),
                            _cE("text", _uM("class" to "action-label"), "保存海报")
                        )),
                        _cE("view", _uM("class" to "action-btn", "onClick" to onShareFriend), _uA(
                            _cE("image", _uM("class" to "action-icon", "src" to "/static/images/poster/share.png", "mode" to "aspectFit")),
                            _cE("text", _uM("class" to "action-label"), "分享海报")
                        ))
                    ))
                ));
            }
            ;
        }
        ;
        /**
         * Scales a design-pixel length by posterWidthPx / designW and rounds. Example: 440 design
         * px on a 290 px slide gives round(118.15) = 118.
         */
        fun gen_designPxToScreenPx_fn(posterWidthPx: Ref<Number>, designW: Number, designPx: Number): Number {
                return Math.round(designPx * posterWidthPx.value / designW);
        }
        /**
         * Builds the absolute style for a slide's QR box. Left scales by the width ratio and top
         * by the height ratio. For qrX 320 and qrY 1300 on a 290x517 slide: left round(85.93) =
         * 86, top round(350.05) = 350. Width and height always use the shared preview size, not
         * the item's own qrSize.
         */
        fun gen_qrPosStyle_fn(posterWidthPx: Ref<Number>, designW: Number, posterHeightPx: Ref<Number>, designH: Number, qrPreviewSize: Ref<Number>, item: PosterItem): String {
                val qrLeft = Math.round(item.qrX * posterWidthPx.value / designW);
                val qrTop = Math.round(item.qrY * posterHeightPx.value / designH);
                return "position: absolute; left: ${qrLeft.toString(10)}px; top: ${qrTop.toString(10)}px;" +
                "width:${qrPreviewSize.value.toString(10)}px;height:${qrPreviewSize.value.toString(10)}px;background-color:#FFFFFF;";
        }
        /**
         * Swiper height is 8 px more than the slide height, so the slide's shadow has room.
         */
        fun gen_posterSwiperStyle_fn(posterHeightPx: Ref<Number>): String {
                return "height:${(posterHeightPx.value + 8).toString(10)}px;";
        }
        fun gen_posterSlideStyle_fn(posterWidthPx: Ref<Number>, posterHeightPx: Ref<Number>): String {
                return "width:${posterWidthPx.value.toString(10)}px;height:${posterHeightPx.value.toString(10)}px;";
        }
        /**
         * Element id for a slide, e.g. index 2 gives "poster-card-2".
         */
        fun gen_posterCardId_fn(index: Number): String {
                return "poster-card-${index.toString(10)}";
        }
        fun gen_isHttpLink_fn(value: String): Boolean {
                return value.startsWith("http://") || value.startsWith("https://");
        }
        fun gen_normalizePosterLink_fn(isHttpLink: (String) -> Boolean, raw: String): String {
                if (raw == "") {
                    return "";
                }
                if (isHttpLink(raw)) {
                    return raw;
                }
                var current = raw;
                var i: Number = 0;
                while(i < 2){
                    try {
                        val decoded = decodeURIComponent(current);
                        if (decoded == null || decoded == current) {
                            return raw;
                        }
                        if (isHttpLink(decoded)) {
                            return decoded;
                        }
                        current = decoded;
                    }
                    catch (e: Throwable) {
                        return raw;
                    }
                    i++;
                }
                return raw;
        }
        /**
         * Draws the link's QR code onto qrPreviewCanvas and stores the PNG data URL in qrDataUrl.
         * Each failed step (no proxy, no 2d context, context creation failure, or a bad data URL)
         * reschedules itself 120 ms later with retry + 1.
         */
        fun gen_renderQrPreviewImage_fn(link: Ref<String>, qrPreviewRenderStarted: Ref<Boolean>, qrDataUrl: Ref<String>, canvasProxy: VueComponent?, qrPreviewSize: Ref<Number>, retry: Number) {
            // Rebuilds the callable from the same refs so the delayed retries below can re-enter
            // this logic with a higher retry count.
            val renderQrPreviewImage = SetupRenderQrPreviewImage(link, qrPreviewRenderStarted, qrDataUrl, canvasProxy, qrPreviewSize);
                val textValue = link.value;
                // Since && binds tighter than ||, this stops on an empty link, once retry exceeds
                // 10, or on a fresh retry-0 call after a render has already started. That last
                // case de-duplicates the onLoad and onReady triggers; retries with retry above 0
                // pass through.
                if (textValue == "" || retry > 10 || numberEquals(retry, 0) && qrPreviewRenderStarted.value) {
                    return;
                }
                // Only the first attempt claims the started flag and clears any old image, so
                // retries keep the flag set and later retry-0 calls stay blocked.
                if (numberEquals(retry, 0)) {
                    qrPreviewRenderStarted.value = true;
                    qrDataUrl.value = "";
                }
                var qrCells: XGQRCodeResult;
                try {
                    // If the QR cells cannot be built, the function returns with no retry and
                    // qrDataUrl stays empty.
                    qrCells = createQrCellsWithOptions(textValue, XGQRCodeOptions("M", 1, 12));
                }
                catch (e: Throwable) {
                    return;
                }
                if (canvasProxy == null) {
                    setTimeout(fun(){
                        renderQrPreviewImage(retry + 1);
                    }
                    , 120);
                    return;
                }
                uni_createCanvasContextAsync(CreateCanvasContextAsyncOptions(id = "qrPreviewCanvas", component = canvasProxy, success = fun(canvas: CanvasContext){
                    val ctx = canvas.getContext("2d");
                    if (ctx == null) {
                        setTimeout(fun(){
                            renderQrPreviewImage(retry + 1);
                        }
                        , 120);
                        return;
                    }
                    // Drawing uses CSS-pixel units. The backing store is enlarged by the device
                    // pixel ratio and the context is scaled to match, so the QR stays sharp; a
                    // missing, failing or non-positive ratio falls back to 1.
                    val cssQrSize: Number = qrPreviewSize.value;
                    var renderScale: Number = 1;
                    try {
                        val pixelRatio = uni_getWindowInfo().pixelRatio;
                        if (pixelRatio != null) {
                            renderScale = pixelRatio;
                        }
                    }
                    catch (e: Throwable) {}
                    if (renderScale <= 0) {
                        renderScale = 1;
                    }
                    // Example: size 118 with ratio 3 gives a 354x354 backing canvas, and after
                    // scale(3) the coordinates below still run 0 to 118.
                    ctx.canvas.width = Math.round(cssQrSize * renderScale);
                    ctx.canvas.height = Math.round(cssQrSize * renderScale);
                    ctx.scale(renderScale, renderScale);
                    val qrMargin: Number = 2;
                    // The QR grid plus a 2-cell quiet zone on each side fills the box. For 25
                    // cells: 118 / 29 ≈ 4.069 px per cell.
                    val cellSize = cssQrSize / (qrCells.size + qrMargin * 2);
                    ctx.fillStyle = "#FFFFFF";
                    ctx.fillRect(0, 0, cssQrSize, cssQrSize);
                    ctx.fillStyle = "#000000";
                    var row: Number = 0;
                    while(row < qrCells.size){
                        var col: Number = 0;
                        while(col < qrCells.size){
                            // Cells come as one flat row-major array, so with size 25, row 2, col
                            // 3 is index 2 * 25 + 3 = 53.
                            val cellIndex = row * qrCells.size + col;
                            val cell = qrCells.cells[cellIndex]
                            if (cell.dark) {
                                // Each edge is rounded separately and the width is taken as x2 -
                                // x1, so neighbouring cells share edges with no gaps or overlaps.
                                // Example at 4.069 px: col 0 spans round(8.14) = 8 to round(12.21)
                                // = 12, a 4 px wide rect.
                                val x1 = Math.round((col + qrMargin) * cellSize);
                                val y1 = Math.round((row + qrMargin) * cellSize);
                                val x2 = Math.round((col + qrMargin + 1) * cellSize);
                                val y2 = Math.round((row + qrMargin + 1) * cellSize);
                                ctx.fillRect(x1, y1, x2 - x1, y2 - y1);
                            }
                            col++;
                        }
                        row++;
                    }
                    // Export is delayed 100 ms after drawing before reading the canvas. Anything
                    // not starting with "data:image" counts as a failed render and is retried.
                    setTimeout(fun(){
                        val qrImageUrl = canvas.toDataURL();
                        if (qrImageUrl == "" || !qrImageUrl.startsWith("data:image")) {
                            setTimeout(fun(){
                                renderQrPreviewImage(retry + 1);
                            }
                            , 120);
                            return;
                        }
                        qrDataUrl.value = qrImageUrl;
                    }
                    , 100);
                }
                , fail = fun(err: UniError){
                    setTimeout(fun(){
                        renderQrPreviewImage(retry + 1);
                    }
                    , 120);
                }
                ));
        }
        /**
         * Keeps currentIndex in step with user swipes, so the dots, the active slide class and the
         * exported poster follow the visible slide.
         */
        fun gen_onSwiperChange_fn(currentIndex: Ref<Number>, e: UniSwiperChangeEvent) {
                currentIndex.value = e.detail.current;
        }
        /**
         * Only logs the failure together with the link; it does not retry the preview render.
         */
        fun gen_onPreviewQrError_fn(link: Ref<String>, e: UniImageErrorEvent) {
                console.error("[poster] preview QR image failed message=${e.detail.errMsg}" + " path=${link.value}");
        }
        /**
         * Turns a drawn canvas into a cache PNG file. After an 80 ms delay it reads the data URL,
         * strips everything up to the first comma, and writes the remaining base64 as binary. Each
         * path hides the loading indicator before calling onSuccess(filePath) or onFail().
         */
        fun gen_savePosterCanvas_fn(canvas: CanvasContext, onSuccess: (filePath: String) -> Unit, onFail: () -> Unit) {
                setTimeout(fun(){
                    val base64Data = canvas.toDataURL();
                    val commaIndex = base64Data.indexOf(",");
                    // Rejects an empty result, one not starting with "data:image/", or one with no
                    // comma. Only the first 80 characters are logged, to keep the log short.
                    if (base64Data == "" || !base64Data.startsWith("data:image/") || commaIndex < 0) {
                        val prefix = if (base64Data.length > 80) {
                            base64Data.substring(0, 80);
                        } else {
                            base64Data;
                        };
                        console.error("[poster] canvas export returned invalid data URL length=${base64Data.length}" + " prefix=${prefix}");
                        uni_hideLoading(null);
                        onFail();
                        return;
                    }
                    // For "data:image/png;base64,iVBOR..." this keeps "iVBOR...", the payload that
                    // the base64 encoding below decodes.
                    val pureBase64 = base64Data.substring(commaIndex + 1);
                    val fs = uni_getFileSystemManager();
                    // The file name uses the current epoch milliseconds, so each export writes a
                    // new cache file and does not overwrite earlier ones.
                    val filePath = uni_env.CACHE_PATH + "poster_${Date.now().toString(10)}.png";
                    fs.writeFile(WriteFileOptions(filePath = filePath, data = pureBase64, encoding = "base64", success = fun(res: FileManagerSuccessResult){
                        uni_hideLoading(null);
                        onSuccess(filePath);
                    }, fail = fun(err: IFileSystemManagerFail){
                        console.error("[poster] export write failed: ${err.errMsg}");
                        uni_hideLoading(null);
                        onFail();
                    }));
                }
                , 80);
        }
        /**
         * Renders the current slide at 1080x1920 and hands the canvas to savePosterCanvas. It
         * stops with onFail() on an empty link, a missing item at currentIndex, no 2d context,
         * context creation failure, background load failure, or QR build failure. The loading
         * indicator shown here is hidden on each of those failure paths after it has been shown.
         */
        fun gen_exportPosterImage_fn(link: Ref<String>, displayList: Ref<UTSArray<PosterItem>>, currentIndex: Ref<Number>, exportCanvasWidth: Ref<Number>, exportCanvasHeight: Ref<Number>, canvasProxy: VueComponent?, QR_SIZE: Number, savePosterCanvas: (CanvasContext, (String) -> Unit, () -> Unit) -> Unit, onSuccess: (filePath: String) -> Unit, onFail: () -> Unit) {
                console.log(link.value);
                if (link.value == "") {
                    uni_showToast(ShowToastOptions(title = "链接为空", icon = "none"));
                    onFail();
                    return;
                }
                // Reads the item at the swiper's current index; a null result ends the export at
                // once, before any loading indicator is shown.
                val curItem = displayList.value[currentIndex.value];
                if (curItem == null) {
                    onFail();
                    return;
                }
                uni_showLoading(ShowLoadingOptions(title = "生成海报中..."));
                val EXPORT_W: Number = 1080;
                val EXPORT_H: Number = 1920;
                var exportPixelRatio: Number = 1;
                try {
                    val pixelRatio = uni_getWindowInfo().pixelRatio;
                    if (pixelRatio != null) {
                        exportPixelRatio = pixelRatio;
                    }
                }
                catch (e: Throwable) {}
                // The canvas element is styled at export size divided by pixel ratio, e.g. 1080/3
                // = 360 by 1920/3 = 640 CSS px. The backing store is set to 1080x1920 below, so
                // the drawing code works in design pixels.
                exportCanvasWidth.value = Math.round(EXPORT_W / exportPixelRatio);
                exportCanvasHeight.value = Math.round(EXPORT_H / exportPixelRatio);
                // Waits for the next tick so the size change above has been applied before the
                // canvas context is requested.
                nextTick(fun(){
                    uni_createCanvasContextAsync(CreateCanvasContextAsyncOptions(id = "posterCanvas", component = canvasProxy, success = fun(canvas: CanvasContext){
                        val ctx = canvas.getContext("2d");
                        if (ctx == null) {
                            uni_hideLoading(null);
                            onFail();
                            return;
                        }
                        // Backing size equals the design space, so poster item coordinates (qrX,
                        // qrY, qrSize) apply directly with no scaling.
                        ctx.canvas.width = EXPORT_W;
                        ctx.canvas.height = EXPORT_H;
                        val bgImg = canvas.createImage();
                        bgImg.src = curItem.bg;
                        console.log("生成海报中");
                        // Drawing starts only once the background has loaded, because drawImage
                        // needs its real width and height for the crop.
                        bgImg.onload = fun(){
                            val imgW = bgImg.width;
                            var imgH = bgImg.height;
                            val targetRatio = EXPORT_W / EXPORT_H;
                            val sourceRatio = imgW / imgH;
                            var sourceX: Number = 0;
                            var sourceY: Number = 0;
                            var sourceWidth = imgW;
                            // Crop the background to the export aspect ratio, centered
                            if (sourceRatio > targetRatio) {
                                // Image wider than 9:16: full height is kept and the sides are
                                // trimmed. Example: 1200x1600 gives sourceWidth 1600 * 0.5625 =
                                // 900 and sourceX (1200 - 900) / 2 = 150.
                                sourceWidth = imgH * targetRatio;
                                sourceX = (imgW - sourceWidth) / 2;
                            } else {
                                // Image narrower or equal: full width is kept and top and bottom
                                // are trimmed. Example: 1080x2400 gives trimmedHeight 1080 /
                                // 0.5625 = 1920 and sourceY (2400 - 1920) / 2 = 240.
                                val trimmedHeight = imgW / targetRatio;
                                sourceY = (imgH - trimmedHeight) / 2;
                                imgH = trimmedHeight;
                            }
                            // Stretches the cropped region over the whole 1080x1920 canvas; since
                            // the crop already matches 9:16 the image is not distorted.
                            ctx.drawImage(bgImg, sourceX, sourceY, sourceWidth, imgH, 0, 0, EXPORT_W, EXPORT_H);
                            var qrResult: XGQRCodeResult;
                            try {
                                qrResult = createQrCellsWithOptions(link.value, XGQRCodeOptions("M", 1, 12));
                            }
                            catch (e: Throwable) {
                                uni_hideLoading(null);
                                console.log("QR创建失败:", e);
                                onFail();
                                return;
                            }
                            // Uses the item's own qrSize when it is positive, else QR_SIZE. Unlike
                            // the preview, each poster can have a different QR size here.
                            var qrSize: Number = QR_SIZE;
                            if (curItem.qrSize > 0) {
                                qrSize = curItem.qrSize;
                            }
                            // The export uses a 4-cell quiet zone, where the preview uses 2.
                            // Example: 440 px for 25 cells gives 440 / 33 ≈ 13.33 px per cell.
                            val qrMargin: Number = 4;
                            val cellSize = qrSize / (qrResult.size + qrMargin * 2);
                            val qrAreaX = curItem.qrX;
                            val qrAreaY = curItem.qrY;
                            ctx.fillStyle = "#FFFFFF";
                            // The white square covers the whole QR box, quiet zone included, so
                            // the background does not show between or around dark cells.
                            ctx.fillRect(qrAreaX, qrAreaY, qrSize, qrSize);
                            ctx.fillStyle = "#000000";
                            var row: Number = 0;
                            while(row < qrResult.size){
                                var col: Number = 0;
                                while(col < qrResult.size){
                                    val cellIndex = row * qrResult.size + col;
                                    val cell = qrResult.cells[cellIndex]
                                    if (cell.dark) {
                                        // Same rounding as the preview, offset by the box origin,
                                        // so adjacent cells meet exactly in canvas pixels.
                                        val x1 = Math.round(qrAreaX + (col + qrMargin) * cellSize);
                                        val y1 = Math.round(qrAreaY + (row + qrMargin) * cellSize);
                                        val x2 = Math.round(qrAreaX + (col + qrMargin + 1) * cellSize);
                                        val y2 = Math.round(qrAreaY + (row + qrMargin + 1) * cellSize);
                                        ctx.fillRect(x1, y1, x2 - x1, y2 - y1);
                                    }
                                    col++;
                                }
                                row++;
                            }
                            // savePosterCanvas owns the rest: it hides the loading indicator and
                            // calls onSuccess or onFail.
                            savePosterCanvas(canvas, onSuccess, onFail);
                        }
                        ;
                        // A background that fails to load ends the export with a toast. onload
                        // then never runs, so nothing is drawn or saved.
                        bgImg.onerror = fun(){
                            uni_hideLoading(null);
                            uni_showToast(ShowToastOptions(title = "背景图加载失败", icon = "none"));
                            onFail();
                        }
                        ;
                    }
                    , fail = fun(err: UniError){
                        uni_hideLoading(null);
                        onFail();
                    }
                    ));
                }
                );
        }
        /**
         * Checks the link again before exporting so an empty link gives a toast without going into
         * the export. On success the cache file is saved to the photo album with a toast for
         * either result; the export's failure callback here does nothing more.
         */
        fun gen_onSaveAlbum_fn(link: Ref<String>, exportPosterImage: ((String) -> Unit, () -> Unit) -> Unit) {
                if (link.value == "") {
                    uni_showToast(ShowToastOptions(title = "链接为空", icon = "none"));
                    return;
                }
                exportPosterImage(fun(filePath: String){
                    uni_saveImageToPhotosAlbum(SaveImageToPhotosAlbumOptions(filePath = filePath, success = fun(successResult: SaveImageToPhotosAlbumSuccess){
                        uni_showToast(ShowToastOptions(title = "已保存到相册", icon = "success"));
                    }, fail = fun(errResult: IMediaError){
                        console.error("[poster] save album failed errCode=${errResult.errCode.toString(10)}" + " errMsg=${errResult.errMsg}" + " path=${filePath}");
                        uni_showToast(ShowToastOptions(title = "图片保存失败，请稍后重试", icon = "none"));
                    }));
                }, fun(){
                }
                );
        }
        fun gen_onShareFriend_fn(link: Ref<String>, exportPosterImage: ((String) -> Unit, () -> Unit) -> Unit) {
                if (link.value == "") {
                    uni_showToast(ShowToastOptions(title = "链接为空", icon = "none"));
                    return;
                }
                exportPosterImage(fun(filePath: String){
                    // Passes the cache file path to the system share sheet as an image. Any share
                    // failure, including the user cancelling, shows the same toast.
                    uni_shareWithSystem(ShareWithSystemOptions(type = "image", imageUrl = filePath, success = fun(successResult: ShareWithSystemSuccess){
                        console.log("分享成功");
                    }, fail = fun(errResult){
                        console.log("分享失败:", errResult);
                        uni_showToast(ShowToastOptions(title = "分享取消", icon = "none"));
                    }));
                }, fun(){
                }
                );
        }
        /**
         * Forwards to onShareFriend, so sharing to a timeline behaves the same as sharing to a
         * friend.
         */
        fun gen_onShareTimeline_fn(onShareFriend: () -> Unit) {
                onShareFriend();
        }
        /**
         * Style sheet built once on first access from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Getter that builds a new map on each access, which is why styles caches it lazily.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "page" to _pS(_uM("flexDirection" to "column", "height" to "100%", "backgroundColor" to "#eaf4ff")),
                    "hidden-canvas" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "opacity" to 0.01, "pointerEvents" to "none", "zIndex" to 0)),
                    "swiper-area" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "position" to "relative", "paddingTop" to "20rpx", "justifyContent" to "center", "alignItems" to "center", "overflow" to "hidden")),
                    "poster-loading" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "poster-swiper" to _pS(_uM("width" to "100%", "height" to "1040rpx")),
                    "swiper-item-box" to _pS(_uM("alignItems" to "center")),
                    "swiper-slide" to _pS(_uM("width" to "560rpx", "height" to "996rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "overflow" to "hidden", "position" to "relative", "boxShadow" to "0 8rpx 40rpx rgba(64, 158, 255, 0.12)")),
                    "slide-active" to _pS(_uM("transform" to "scale(1)", "opacity" to 1, "zIndex" to 10, "boxShadow" to "0 12rpx 48rpx rgba(64, 158, 255, 0.25)")),
                    "slide-inactive" to _pS(_uM("transform" to "scale(1)", "opacity" to 1, "zIndex" to 1)),
                    "poster-bg" to _pS(_uM("width" to "100%", "height" to "100%")),
                    "qr-overlay" to _pS(_uM("zIndex" to 2, "overflow" to "hidden")),
                    "qr-image" to _pS(_uM("width" to "100%", "height" to "100%")),
                    "dot-row" to _pS(_uM("flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center", "height" to "40rpx", "marginTop" to "16rpx", "marginRight" to 0, "marginBottom" to "16rpx", "marginLeft" to 0)),
                    "dot" to _pS(_uM("width" to "14rpx", "height" to "14rpx", "borderTopLeftRadius" to "7rpx", "borderTopRightRadius" to "7rpx", "borderBottomRightRadius" to "7rpx", "borderBottomLeftRadius" to "7rpx", "marginTop" to 0, "marginRight" to "6rpx", "marginBottom" to 0, "marginLeft" to "6rpx")),
                    "dot-active" to _pS(_uM("width" to "36rpx", "backgroundColor" to "#409EFF")),
                    "dot-normal" to _pS(_uM("backgroundColor" to "#D0D5DD")),
                    "action-bar" to _pS(_uM("flexDirection" to "row", "paddingTop" to 10, "paddingRight" to 16, "paddingBottom" to 14, "paddingLeft" to 16, "justifyContent" to "space-around", "backgroundColor" to "rgba(255,255,255,0.92)", "borderTopWidth" to "1rpx", "borderTopColor" to "#EEEEEE")),
                    "action-btn" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "paddingTop" to 6, "paddingRight" to 20, "paddingBottom" to 6, "paddingLeft" to 20, "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "backgroundColor:active" to "#E8F4FF")),
                    "action-icon" to _pS(_uM("width" to 48, "height" to 48, "marginBottom" to 3)),
                    "action-label" to _pS(_uM("fontSize" to 11, "color" to "#333333", "fontWeight" to 500))
                )
            }
        /**
         * Page-level component options: no props, emits, injected values or locally registered
         * components. NavBar is resolved by name in the render function.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf();
        var components: Map<String, CreateVueComponent> = _uM();
    }
}
