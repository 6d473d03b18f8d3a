/*
 * Builds a fixed list of editor tools for one of five modes and, on tap, opens the matching tool
 * in PhotoEditorActivityNew. The constructor fills items by mode, and onBindViewHolder shows each
 * entry's label and icon. The click listener in ToolViewHolder records selectedPosition, reads
 * that entry's toolId, translates it with TypeMatcher.indexOf and switches on the result. Most
 * branches hand the activity's current bitmap and a result callback to a dialog fragment. Others
 * start inner tasks on the activity or rearrange its layout. Every tap ends by rebinding all rows.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DelegatingCallback;
import app.home.StickerLoadListener;
import app.remote.ResourceService;
import app.remote.StickerResponseCallback;

import com.mediamakerapp.libs.resource.api.models.sticker.StickerResponse;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import paint.BrushDrawingView;
import utils.FilterUtils;
import zalvinix.AdjustFragment;
import zalvinix.ArtFragment;
import zalvinix.BackgroundFragment;
import zalvinix.BlurFragment;
import zalvinix.BodyEditFragment;
import zalvinix.CropFragment;
import zalvinix.DripFragment;
import zalvinix.FilterFragment;
import zalvinix.FrameStyleFragment;
import zalvinix.GlitchFragment;
import zalvinix.HairFragment;
import zalvinix.HslFragment;
import zalvinix.OverlayFragment;
import zalvinix.PixlabFragment;
import zalvinix.SkinSmoothFragment;
import zalvinix.SketchFragment;
import zalvinix.SkyFragment;
import zalvinix.SplashEffectFragment;
import zalvinix.WhitenFragment;
import zalvinix.WingsFragment;
import types.TypeMatcher;

import java.util.ArrayList;

public final class ToolMenuAdapter extends RecyclerView.Adapter {

    /**
     * Holds only ToolItem objects. Display order is the order of addition in the constructor, not
     * toolId order.
     */
    public final ArrayList items;
    /**
     * Index of the last tapped row. The click handler writes it and then uses it to look up that
     * row's toolId; binding does not read it.
     */
    public int selectedPosition;
    /**
     * Must be a PhotoEditorActivityNew.ToolMenuCallback, because the click handler casts it to
     * reach the activity.
     */
    public final ToolMenuListener listener;

    /**
     * Declares no methods; it only types the listener field, and the handler reaches the activity
     * through a cast.
     */
    public interface ToolMenuListener {
    }

    /**
     * One menu entry. It holds string and drawable resource ids for display, plus the toolId that
     * becomes the activity's editMode and the input to TypeMatcher.indexOf.
     */
    public final class ToolItem {
        public final int labelRes;
        public final int iconRes;
        public final int toolId;

        public ToolItem(int labelRes, int iconRes, int toolId) {
            this.labelRes = labelRes;
            this.iconRes = iconRes;
            this.toolId = toolId;
        }
    }

    /**
     * mode picks one group of entries through independent checks, so a value outside 1 to 5 leaves
     * items empty and the menu shows no rows.
     */
    public ToolMenuAdapter(ToolMenuListener listener, int mode) {
        this.items = new ArrayList();
        this.selectedPosition = 0;
        this.listener = listener;

        if (mode == 1) {
            // Seven entries with ids 35 to 41, listed in a different order from their ids.
            items.add(new ToolItem(R.string.beauty_skin, R.drawable.ic_skin_beauty, 35));
            items.add(new ToolItem(R.string.beauty_lip, R.drawable.ic_lip_beauty, 37));
            items.add(new ToolItem(R.string.beauty_cheek, R.drawable.ic_cheek_beauty, 40));
            items.add(new ToolItem(R.string.beauty_face, R.drawable.ic_face_beauty, 38));
            items.add(new ToolItem(R.string.beauty_hair, R.drawable.ic_beauty_hair, 39));
            items.add(new ToolItem(R.string.beauty_eye, R.drawable.ic_color_eyes, 36));
            items.add(new ToolItem(R.string.beauty_whiten, R.drawable.ic_whiten_beauty, 41));
        }

        if (mode == 2) {
            // Five entries with consecutive ids 42 to 46.
            items.add(new ToolItem(R.string.body_refine, R.drawable.main_menu_icon_refine, 42));
            items.add(new ToolItem(R.string.body_enhance, R.drawable.main_enhance_enhance, 43));
            items.add(new ToolItem(R.string.body_height, R.drawable.main_menu_icon_height, 44));
            items.add(new ToolItem(R.string.body_waist, R.drawable.main_menu_icon_waist, 45));
            items.add(new ToolItem(R.string.body_hips, R.drawable.main_menu_icon_hips, 46));
        }

        if (mode == 3) {
            // Eleven entries whose ids are not contiguous: 20 to 26, then 6, 3, 4 and 19.
            items.add(new ToolItem(R.string.main_wing, R.drawable.ic_wing, 21));
            items.add(new ToolItem(R.string.main_neon, R.drawable.ic_neon, 22));
            items.add(new ToolItem(R.string.edit_art, R.drawable.ic_art, 23));
            items.add(new ToolItem(R.string.main_drip, R.drawable.ic_drip, 20));
            items.add(new ToolItem(R.string.edit_pixlab, R.drawable.ic_pixlab, 24));
            items.add(new ToolItem(R.string.main_sketch, R.drawable.ic_sketch_bg, 25));
            items.add(new ToolItem(R.string.edit_glitch, R.drawable.ic_glitch, 26));
            items.add(new ToolItem(R.string.edit_splash, R.drawable.ic_splash, 6));
            items.add(new ToolItem(R.string.edit_blur, R.drawable.ic_blur, 3));
            items.add(new ToolItem(R.string.edit_mirror, R.drawable.ic_mirror, 4));
            items.add(new ToolItem(R.string.edit_blur_shape, R.drawable.ic_blur_bg, 19));
        }

        if (mode == 4) {
            // Eight entries, ids 9, 10, 12, 17, 16, 13, 5 and 18 in display order.
            items.add(new ToolItem(R.string.main_change_bg, R.drawable.ic_editor_changebg, 9));
            items.add(new ToolItem(R.string.beauty_sky, R.drawable.ic_editor_change_sky, 10));
            items.add(new ToolItem(R.string.edit_filter, R.drawable.ic_filter, 12));
            items.add(new ToolItem(R.string.edit_overlay, R.drawable.ic_overlay, 17));
            items.add(new ToolItem(R.string.edit_adjust, R.drawable.ic_adjust, 16));
            items.add(new ToolItem(R.string.edit_crop, R.drawable.ic_crop, 13));
            items.add(new ToolItem(R.string.edit_hsl, R.drawable.ic_hsl, 5));
            items.add(new ToolItem(R.string.edit_ratio, R.drawable.ic_ratio, 18));
        }

        if (mode == 5) {
            // Four entries, ids 15, 11, 14 and 2.
            items.add(new ToolItem(R.string.edit_sticker, R.drawable.ic_sticker, 15));
            items.add(new ToolItem(R.string.edit_text, R.drawable.ic_text, 11));
            items.add(new ToolItem(R.string.main_frame, R.drawable.ic_frame, 14));
            items.add(new ToolItem(R.string.edit_paint, R.drawable.ic_draw, 2));
        }
    }

    @Override
    public final int getItemCount() {
        // Zero for an unmatched mode, otherwise the size of that mode's group.
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ToolViewHolder holder = (ToolViewHolder) viewHolder;
        // The cast holds because the constructor adds only ToolItem objects.
        ToolItem item = (ToolItem) items.get(position);
        // The int overload of setText resolves a string resource, so labelRes must be a string
        // resource id.
        holder.label.setText(item.labelRes);
        holder.icon.setImageResource(item.iconRes);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ToolViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editing, parent, false));
    }

    public final class ToolViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;

        public ToolViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.imageViewShowArt);
            this.label = view.findViewById(R.id.text_view_tool_name);
            // The tap target is the whole wrapper, not only the icon.
            RelativeLayout layout = view.findViewById(R.id.relative_layout_wrapper_tool);
            // Captured so the anonymous listener reaches this adapter's fields and notifications.
            ToolMenuAdapter adapter = ToolMenuAdapter.this;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getLayoutPosition gives the row as last laid out, which is the row the user
                    // saw and tapped.
                    adapter.selectedPosition = getLayoutPosition();

                    ToolMenuListener tool = adapter.listener;
                    int toolId = ((ToolItem) adapter.items.get(adapter.selectedPosition)).toolId;
                    // Throws ClassCastException unless the listener is a
                    // PhotoEditorActivityNew.ToolMenuCallback. Its activity field supplies every
                    // view, helper and fragment manager used below.
                    PhotoEditorActivityNew pean = ((PhotoEditorActivityNew.ToolMenuCallback) tool).activity;

                    // A tap the activity reports as a double click skips all dispatch, but the
                    // rows are still rebound at the end.
                    boolean canClick = !pean.isDoubleClick();
                    if (canClick) {
                        // With no current bitmap, nothing opens and editMode keeps its old value.
                        boolean hasBitmap = pean.photoEditorView.getCurrentBitmap() != null;
                        if (hasBitmap) {
                            // editMode stores the raw toolId, while the switch uses the translated
                            // type.
                            pean.editMode = toolId;
                            // Dispatch keys on TypeMatcher's result, not on toolId. Adding a tool
                            // therefore needs a menu entry and a case for whatever type indexOf
                            // returns for its id.
                            int toolType = TypeMatcher.indexOf(toolId);
                            // Shared result callback handed to most tools. The HSL and crop
                            // fragments receive the activity itself instead.
                            DelegatingCallback callback = pean.toolCallback;
                            switch (toolType) {
                                case 1:
                                    // Brush mode stays inside the activity. It enables drawing on
                                    // the brush view when one exists, swaps the bottom menu for
                                    // the paint controls, hides the save controls and shows the
                                    // eraser.
                                    pean.showBrushMode();
                                    BrushDrawingView brushView = pean.paintManager.brushView;
                                    if (brushView != null) {
                                        brushView.setBrushDrawingMode(true);
                                    }
                                    // With setZOrderOnTop(false) the GL surface sits behind the
                                    // window, so the drawing overlay and controls appear above it.
                                    pean.photoEditorView.getGLSurfaceView().setZOrderOnTop(false);
                                    pean.slideDown(pean.bottomMenu);
                                    pean.slideUp(pean.paintLayout);
                                    pean.slideUpHide(pean.saveControlLayout);
                                    pean.eraserButton.setVisibility(View.VISIBLE);
                                    // Keep the photo between the parent's sides and above the paint controls
                                    ConstraintSet cs = new ConstraintSet();
                                    // clone copies the root's current constraints, so only the
                                    // three connections below change; applyTo writes them back.
                                    cs.clone(pean.rootLayout);
                                    // ConstraintSet sides are 1 LEFT, 2 RIGHT, 3 TOP, 4 BOTTOM.
                                    // These three calls pin left to left, bottom to the
                                    // guideline's top and right to right.
                                    cs.connect(pean.photoWrapper.getId(), 1, pean.rootLayout.getId(), 1);
                                    cs.connect(pean.photoWrapper.getId(), 4, pean.paintGuideline.getId(), 3);
                                    cs.connect(pean.photoWrapper.getId(), 2, pean.rootLayout.getId(), 2);
                                    cs.applyTo(pean.rootLayout);
                                    pean.paintManager.brushView.setDrawMode(1);
                                    pean.refreshEditor();
                                    break;

                                case 2:
                                    // Fragment branches share one pattern: set the current bitmap
                                    // and a callback on a new fragment, then show it under a tag,
                                    // usually the class name.
                                    Bitmap b2 = pean.photoEditorView.getCurrentBitmap();
                                    BlurFragment bf = new BlurFragment();
                                    bf.sourceBitmap = b2;
                                    bf.listener = callback;
                                    String str2 = BlurFragment.class.getName();
                                    bf.show(pean.getSupportFragmentManager(), str2);
                                    break;

                                case 3:
                                    // Starts a new inner task bound to the activity with a null
                                    // argument; cases 17 and 18 do the same with other tasks.
                                    pean.new MirrorBitmapTask().execute(null);
                                    break;

                                case 4:
                                    Bitmap b4 = pean.photoEditorView.getCurrentBitmap();
                                    HslFragment hf = new HslFragment();
                                    hf.sourceBitmap = b4;
                                    hf.listener = pean;
                                    // This tag is a fixed string, not the class name, so any
                                    // lookup by tag must use exactly this text.
                                    String str4 = "HSlFragment";
                                    hf.show(pean.getSupportFragmentManager(), str4);
                                    break;

                                case 5:
                                    Bitmap b3 = pean.photoEditorView.getCurrentBitmap();
                                    SplashEffectFragment sf = new SplashEffectFragment();
                                    sf.originalBitmap = b3;
                                    sf.presenter = callback;
                                    String str3 = SplashEffectFragment.class.getName();
                                    // showSafely is used here instead of show, as it is for the
                                    // background, sky, skin smooth, hair and whiten fragments.
                                    sf.showSafely(pean.getSupportFragmentManager(), str3);
                                    break;

                                case 8:
                                    Bitmap b5 = pean.photoEditorView.getCurrentBitmap();
                                    BackgroundFragment bgf = new BackgroundFragment();
                                    bgf.sourceBitmap = b5;
                                    bgf.segmentTask = callback;
                                    String str5 = BackgroundFragment.class.getName();
                                    bgf.showSafely(pean.getSupportFragmentManager(), str5);
                                    break;

                                case 9:
                                    Bitmap b6 = pean.photoEditorView.getCurrentBitmap();
                                    SkyFragment skyf = new SkyFragment();
                                    skyf.sourceBitmap = b6;
                                    skyf.blurResultListener = callback;
                                    String str6 = SkyFragment.class.getName();
                                    skyf.showSafely(pean.getSupportFragmentManager(), str6);
                                    break;

                                case 10:
                                    // Text mode repeats the brush branch's GL surface and
                                    // save-control steps. It then unlocks the editor view,
                                    // prepares text input, hides the bottom menu and shows
                                    // stickerLayout2. Layout goes through updateConstraints rather
                                    // than a local ConstraintSet.
                                    pean.photoEditorView.getGLSurfaceView().setZOrderOnTop(false);
                                    pean.slideUpHide(pean.saveControlLayout);
                                    pean.photoEditorView.setLocked(false);
                                    pean.prepareTextMode();
                                    pean.slideDown(pean.bottomMenu);
                                    pean.stickerLayout2.setVisibility(View.VISIBLE);
                                    pean.updateConstraints();
                                    pean.refreshEditor();
                                    break;

                                case 11:
                                    Bitmap b7 = pean.photoEditorView.getCurrentBitmap();
                                    FilterFragment ff = new FilterFragment();
                                    ff.originalBitmap = b7;
                                    ff.blurListener = callback;
                                    String str7 = FilterFragment.class.getName();
                                    ff.show(pean.getSupportFragmentManager(), str7);
                                    break;

                                case 12:
                                    Bitmap b8 = pean.photoEditorView.getCurrentBitmap();
                                    CropFragment cf = new CropFragment();
                                    cf.sourceBitmap = b8;
                                    cf.cropListener = pean;
                                    String str8 = CropFragment.class.getName();
                                    cf.show(pean.getSupportFragmentManager(), str8);
                                    break;

                                case 13:
                                    Bitmap b9 = pean.photoEditorView.getCurrentBitmap();
                                    FrameStyleFragment fsf = new FrameStyleFragment();
                                    fsf.bitmap = b9;
                                    fsf.listener = callback;
                                    String str9 = FrameStyleFragment.class.getName();
                                    fsf.show(pean.getSupportFragmentManager(), str9);
                                    break;

                                case 14:
                                    // A cached sticker response stored under key_Sticker is used
                                    // first. The network is tried only when no string is stored.
                                    String str10 = pean.adsManager.getString("key_Sticker");
                                    if (str10 != null) {
                                        com.google.gson.Gson jsonParser = new com.google.gson.Gson();
                                        // fromJson can return null, so only a parsed response
                                        // reaches loadStickers.
                                        StickerResponse stickerCached = (StickerResponse) jsonParser.fromJson(str10, StickerResponse.class);
                                        if (stickerCached != null) {
                                            pean.loadStickers(stickerCached);
                                        }
                                    } else if (FilterUtils.isNetworkAvailable(pean)) {
                                        // The loading indicator shows first. The request is then
                                        // queued with a StickerResponseCallback that holds the
                                        // activity's StickerLoadListener and the service.
                                        pean.showLoading();
                                        ResourceService service = new ResourceService();
                                        StickerLoadListener listener = new StickerLoadListener(pean);
                                        service.api.getStickers().enqueue(new StickerResponseCallback(listener, service));
                                    }
                                    break;

                                case 15:
                                    Bitmap b10 = pean.photoEditorView.getCurrentBitmap();
                                    AdjustFragment adjustFragment = new AdjustFragment();
                                    adjustFragment.sourceBitmap = b10;
                                    adjustFragment.listener = callback;
                                    String str11 = AdjustFragment.class.getName();
                                    adjustFragment.show(pean.getSupportFragmentManager(), str11);
                                    break;

                                case 16:
                                    Bitmap b11 = pean.photoEditorView.getCurrentBitmap();
                                    OverlayFragment overlayf = new OverlayFragment();
                                    overlayf.originalBitmap = b11;
                                    overlayf.processor = callback;
                                    String str12 = OverlayFragment.class.getName();
                                    overlayf.show(pean.getSupportFragmentManager(), str12);
                                    break;

                                case 17:
                                    pean.new PrepareFragmentTask().execute(null);
                                    break;

                                case 18:
                                    pean.new SplitBitmapTask().execute(null);
                                    break;

                                case 19:
                                    Bitmap b12 = pean.photoEditorView.getCurrentBitmap();
                                    DripFragment drip = new DripFragment();
                                    drip.sourceBitmap = b12;
                                    drip.callback = callback;
                                    String str13 = DripFragment.class.getName();
                                    drip.show(pean.getSupportFragmentManager(), str13);
                                    break;

                                case 20:
                                    // Wings and spiral both go through WingsFragment.newInstance
                                    // with the current bitmap and callback. They differ only in
                                    // the label string passed.
                                    Bitmap b13 = WingsFragment.pendingBitmap;
                                    String str14 = "Wings";
                                    Bitmap b14 = pean.photoEditorView.getCurrentBitmap();
                                    WingsFragment.newInstance(pean, str14, b14, callback);
                                    break;

                                case 21:
                                    Bitmap b15 = WingsFragment.pendingBitmap;
                                    String str15 = "Spiral";
                                    Bitmap b16 = pean.photoEditorView.getCurrentBitmap();
                                    WingsFragment.newInstance(pean, str15, b16, callback);
                                    break;

                                case 22:
                                    Bitmap b17 = pean.photoEditorView.getCurrentBitmap();
                                    ArtFragment af = new ArtFragment();
                                    // sourceBitmap is assigned through the class, so it is a
                                    // static field shared by all instances and replaced on each
                                    // open. PixlabFragment below works the same way.
                                    ArtFragment.sourceBitmap = b17;
                                    af.listener = callback;
                                    String str16 = ArtFragment.class.getName();
                                    af.show(pean.getSupportFragmentManager(), str16);
                                    break;

                                case 23:
                                    Bitmap b18 = pean.photoEditorView.getCurrentBitmap();
                                    PixlabFragment pf = new PixlabFragment();
                                    PixlabFragment.sourceBitmap = b18;
                                    pf.resultListener = callback;
                                    String str17 = PixlabFragment.class.getName();
                                    pf.show(pean.getSupportFragmentManager(), str17);
                                    break;

                                case 24:
                                    Bitmap b19 = pean.photoEditorView.getCurrentBitmap();
                                    SketchFragment sketchFragment = new SketchFragment();
                                    sketchFragment.sourceBitmap = b19;
                                    sketchFragment.bannerHelper = callback;
                                    String str18 = SketchFragment.class.getName();
                                    sketchFragment.show(pean.getSupportFragmentManager(), str18);
                                    break;

                                case 25:
                                    Bitmap b20 = pean.photoEditorView.getCurrentBitmap();
                                    GlitchFragment gf = new GlitchFragment();
                                    gf.sourceBitmap = b20;
                                    gf.resultListener = callback;
                                    String str19 = GlitchFragment.class.getName();
                                    gf.show(pean.getSupportFragmentManager(), str19);
                                    break;

                                default:
                                    // Types not matched above reach this nested switch. forwarder
                                    // is used only by the BodyEditFragment.open calls.
                                    com.applovin.exoplayer2.a.i0_2 forwarder = pean.keyboardListener;
                                    switch (toolType) {
                                        case 34:
                                            Bitmap b21 = pean.photoEditorView.getCurrentBitmap();
                                            SkinSmoothFragment ssf = new SkinSmoothFragment();
                                            ssf.originalBitmap = b21;
                                            ssf.resultListener = callback;
                                            String str29 = SkinSmoothFragment.class.getName();
                                            ssf.showSafely(pean.getSupportFragmentManager(), str29);
                                            break;

                                        case 35:
                                            Bitmap b22 = pean.photoEditorView.getCurrentBitmap();
                                            // Types 35, 36, 37 and 39 run a BeautyTask on the
                                            // current bitmap with arguments 4, 1, 3 and 2, instead
                                            // of opening a fragment.
                                            pean.new BeautyTask(4).execute(b22);
                                            break;

                                        case 36:
                                            Bitmap b23 = pean.photoEditorView.getCurrentBitmap();
                                            pean.new BeautyTask(1).execute(b23);
                                            break;

                                        case 37:
                                            Bitmap b24 = pean.photoEditorView.getCurrentBitmap();
                                            pean.new BeautyTask(3).execute(b24);
                                            break;

                                        case 38:
                                            Bitmap b25 = pean.photoEditorView.getCurrentBitmap();
                                            HairFragment hf1 = new HairFragment();
                                            hf1.originalBitmap = b25;
                                            hf1.bannerHelper = callback;
                                            String str30 = HairFragment.class.getName();
                                            hf1.showSafely(pean.getSupportFragmentManager(), str30);
                                            break;

                                        case 39:
                                            Bitmap b26 = pean.photoEditorView.getCurrentBitmap();
                                            pean.new BeautyTask(2).execute(b26);
                                            break;

                                        case 40:
                                            Bitmap b27 = pean.photoEditorView.getCurrentBitmap();
                                            WhitenFragment whitenf = new WhitenFragment();
                                            whitenf.originalBitmap = b27;
                                            whitenf.resultListener = callback;
                                            String str31 = WhitenFragment.class.getName();
                                            whitenf.showSafely(pean.getSupportFragmentManager(), str31);
                                            break;

                                        case 41:
                                            Bitmap b28 = pean.photoEditorView.getCurrentBitmap();
                                            // Each of these types passes the next number up: type
                                            // 41 sends 42, and so on, until type 45 sends 46.
                                            BodyEditFragment.open(pean, forwarder, 42, b28);
                                            break;

                                        case 42:
                                            Bitmap b29 = pean.photoEditorView.getCurrentBitmap();
                                            BodyEditFragment.open(pean, forwarder, 43, b29);
                                            break;

                                        case 43:
                                            Bitmap b30 = pean.photoEditorView.getCurrentBitmap();
                                            BodyEditFragment.open(pean, forwarder, 44, b30);
                                            break;

                                        case 44:
                                            Bitmap b31 = pean.photoEditorView.getCurrentBitmap();
                                            BodyEditFragment.open(pean, forwarder, 45, b31);
                                            break;

                                        case 45:
                                            Bitmap b32 = pean.photoEditorView.getCurrentBitmap();
                                            BodyEditFragment.open(pean, forwarder, 46, b32);
                                            break;

                                        // Any other type opens nothing, though the sticker reset
                                        // below still runs.
                                        default:
                                            break;

                                    }
                                    break;
                            }
                            // Runs after every dispatch, including the empty defaults, but only
                            // when a bitmap exists.
                            pean.photoEditorView.setHandlingSticker(null);
                        }
                    }

                    // Rebinds every row on each tap, including ignored double clicks and taps made
                    // with no bitmap.
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

}
