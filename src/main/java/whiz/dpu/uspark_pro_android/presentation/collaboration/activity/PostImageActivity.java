/*
 * Full-screen zoomable viewer for one image. Intent extras supply an image URL, a local path, a
 * gender and a status bar color, and each is read once through a Lazy. onCreate colors the status
 * bar and sets PhotoView's zoom limits. It then chooses one of three loaders based on which extras
 * are non-empty, and finally sets the starting scale.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.HashMap;

import unnamed.BaseActivity;
import unnamed.GenderKt;
import unnamed.ImageLoader;
import unnamed.StatusBarHelper;

import whiz.dpu.uspark_pro_android.prd.R;

public final class PostImageActivity extends BaseActivity {
    /**
     * Property metadata for the four lazy values, in field order; this class never reads it.
     */
    static final KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PostImageActivity.class), "imageUrl", "getImageUrl()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PostImageActivity.class), "imagePath", "getImagePath()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PostImageActivity.class), "gender", "getGender()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PostImageActivity.class), "color", "getColor()I"))};
    /**
     * Created on the first findCachedView call and keyed by view id.
     */
    private HashMap viewCache;
    private final Lazy imageUrlLazy = LazyKt.lazy(new ImageUrlGetter());
    private final Lazy imagePathLazy = LazyKt.lazy(new ImagePathGetter());
    private final Lazy genderLazy = LazyKt.lazy(new GenderGetter());
    private final Lazy colorLazy = LazyKt.lazy(new ColorGetter());

    final class ColorGetter extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            // Defaults to -16777216 when no color is passed, as ClassDetailActivity does.
            return Integer.valueOf(PostImageActivity.this.getIntent().getIntExtra("color", -16777216));
        }

        ColorGetter() {
            super(0);
        }
    }

    final class GenderGetter extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            CharSequence stringExtra = PostImageActivity.this.getIntent().getStringExtra("gender");
            // A missing extra becomes an empty string; with the path and URL getters doing the
            // same, only the length checks in onCreate decide the branch.
            return stringExtra != null ? stringExtra : "";
        }

        GenderGetter() {
            super(0);
        }
    }

    final class ImagePathGetter extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            CharSequence stringExtra = PostImageActivity.this.getIntent().getStringExtra("imagePath");
            return stringExtra != null ? stringExtra : "";
        }

        ImagePathGetter() {
            super(0);
        }
    }

    final class ImageUrlGetter extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            CharSequence stringExtra = PostImageActivity.this.getIntent().getStringExtra("imageUrl");
            return stringExtra != null ? stringExtra : "";
        }

        ImageUrlGetter() {
            super(0);
        }
    }

    private final String getGender() {
        return (String) this.genderLazy.getValue();
    }

    private final String getImagePath() {
        return (String) this.imagePathLazy.getValue();
    }

    private final String getImageUrl() {
        return (String) this.imageUrlLazy.getValue();
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_post_image);
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        StatusBarHelper.applyStatusBarColor(window, ((Number) this.colorLazy.getValue()).intValue());
        PhotoView photoView = (PhotoView) findCachedView(R.id.pvImage);
        // Zoom limits go in ascending order, 0.5 < 0.8 < 5.75; the medium level 0.8 is also the
        // start scale set at the end.
        photoView.setMinimumScale(0.5f);
        photoView.setMediumScale(0.8f);
        photoView.setMaximumScale(5.75f);
        // With a gender the image is an avatar; otherwise prefer a local file over the URL
        if ((getGender() == null || getGender().length() == 0)) {
            if ((getImagePath() == null || getImagePath().length() == 0)) {
                ImageLoader.loadImage((ImageView) photoView, getImageUrl());
            } else {
                // The file is not checked for existence before loading.
                File file = new File(getImagePath());
                ImageView imageView = (ImageView) photoView;
                // These checks cannot fail here, since both values were just built non-null.
                Intrinsics.checkParameterIsNotNull(imageView, "$receiver");
                Intrinsics.checkParameterIsNotNull(file, "file");
                // Loads the local file straight into the view, bypassing ImageLoader.
                Glide.with(imageView.getContext()).load(file).into(imageView);
            }
        } else {
            // parseGender turns the gender extra into the value loadAvatar takes.
            ImageLoader.loadAvatar((ImageView) photoView, getImageUrl(), GenderKt.parseGender(getGender()));
        }
        // Applied after the load call is made, so the image opens at the medium zoom level.
        photoView.setScale(0.8f);
    }

    @Override
    public final View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
