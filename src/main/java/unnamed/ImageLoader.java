package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Image helpers that start a load into the view, using the given placeholder and error drawables
 * where set.
 */
public final class ImageLoader {
    public static final void loadImage(ImageView imageView, String url) {
        Intrinsics.checkParameterIsNotNull(imageView, "$receiver");
        Intrinsics.checkParameterIsNotNull(url, "url");
        qf.b(imageView.getContext()).a(url).a(imageView);
    }

    public static final void loadImageWithPlaceholder(ImageView imageView, String url) {
        Intrinsics.checkParameterIsNotNull(imageView, "$receiver");
        Intrinsics.checkParameterIsNotNull(url, "url");
        int faoPlaceholder = AppResources2.Drawable2.ic_faculty_default;
        // The same drawable serves as placeholder and error image.
        qf.b(imageView.getContext()).a(url).a(new yj().b(faoPlaceholder).c(faoPlaceholder)).a(imageView);
    }

    public static final void loadDefaultImage(ImageView imageView) {
        Intrinsics.checkParameterIsNotNull(imageView, "$receiver");
        qf.b(imageView.getContext()).a(Integer.valueOf(whiz.dpu.uspark_pro_android.prd.R.drawable.bg_dpu)).a(imageView);
    }

    public static final void loadAvatar(ImageView imageView, String url, Gender gender) {
        Intrinsics.checkParameterIsNotNull(imageView, "$receiver");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(gender, "gender");
        // Any gender other than MALE gets the female portrait.
        int placeholder = gender == Gender.MALE ? AppResources2.Drawable2.ic_male_portrait : AppResources2.Drawable2.ic_female_portrait;
        qf.b(imageView.getContext()).a(url).a(new yj().b(placeholder).c(placeholder)).a(imageView);
    }

    public static final void loadDefaultCircularAvatar(ImageView imageView, String url) {
        loadCircularAvatar(imageView, url, Gender.MALE);
    }

    public static final void loadCircularAvatar(ImageView imageView, String url, Gender gender) {
        Intrinsics.checkParameterIsNotNull(imageView, "$receiver");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(gender, "gender");
        int placeholder = gender == Gender.MALE ? AppResources2.Drawable2.ic_male_circular : AppResources2.Drawable2.ic_female_circular;
        qf.b(imageView.getContext()).a(url).a(new yj().b(placeholder).c(placeholder)).a(imageView);
    }

    public static final void loadAvatarByGender(ImageView imageView, String imageUrl, String gender) {
        Intrinsics.checkParameterIsNotNull(imageView, "$receiver");
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        Intrinsics.checkParameterIsNotNull(gender, "gender");
        // The comparison result is unused; the male placeholder is always applied
        Intrinsics.areEqual((Object) gender, (Object) Gender.MALE.value);
        int placeholder = AppResources2.Drawable2.ic_male;
        yj options = yj.a(placeholder).c(placeholder);
        qf.a((View) imageView).a(options).a(imageUrl).a(imageView);
    }

    public static final void loadAttachment(ImageView imageView, Attachment attachment) {
        Intrinsics.checkParameterIsNotNull(imageView, "$receiver");
        Intrinsics.checkParameterIsNotNull(attachment, "attachment");
        // The thumbnail URL is loaded instead of the full one when the attachment asks for it.
        if (attachment.useThumbnail) {
            qf.b(imageView.getContext()).a(attachment.thumbnailUrl).a(imageView);
            return;
        }
        qf.b(imageView.getContext()).a(attachment.url).a(imageView);
    }

    /**
     * Renders the member's initials into a drawable shown while loading or when loading fails.
     */
    public static final void loadNamedAvatar(ImageView imageView, String imageUrl, ClassMember member, int nameColor) {
        Intrinsics.checkParameterIsNotNull(imageView, "$receiver");
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        Intrinsics.checkParameterIsNotNull(member, "member");
        LargeMemberNameView nameView = new LargeMemberNameView(imageView.getContext());
        nameView.setName(MemberFormatter.getInitials(member));
        nameView.setNameColor(nameColor);
        Context context = imageView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Drawable nameDrawable = ViewUtilsKt.toBitmapDrawable((View) nameView, context);
        yj options = yj.a(nameDrawable).b(nameDrawable).f();
        qf.a((View) imageView).a(options).a(imageUrl).a(imageView);
    }

    // Bits of mask select the defaults for member (2) and nameColor (4)
    public static void loadSmallNamedAvatar$default(ImageView imageView, String imageUrl, ClassMember member, int nameColor, int mask) {
        // A set bit replaces the argument: mask 2 passes a null member, mask 4 passes colour 0.
        loadSmallNamedAvatar(imageView, imageUrl, (mask & 2) != 0 ? null : member, (mask & 4) != 0 ? 0 : nameColor);
    }

    private static void loadSmallNamedAvatar(ImageView imageView, String imageUrl, ClassMember member, int nameColor) {
        Intrinsics.checkParameterIsNotNull(imageView, "$receiver");
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        SmallMemberNameView nameView = new SmallMemberNameView(imageView.getContext());
        if (member != null) {
            nameView.setName(MemberFormatter.getInitials(member));
        } else {
            nameView.setName(imageUrl);
        }
        // Colour 0 keeps the view's own default colour.
        if (nameColor != 0) {
            nameView.setNameColor(nameColor);
        }
        Context context = imageView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Drawable nameDrawable = ViewUtilsKt.toBitmapDrawable((View) nameView, context);
        yj options = yj.a(nameDrawable).b(nameDrawable).f();
        qf.a((View) imageView).a(options).a(imageUrl).a(imageView);
    }
}
