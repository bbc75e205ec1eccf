/*
 * Loads remote or bundled images into ImageView instances with Glide, choosing what to show while
 * loading and on failure. Plain portraits use a gender-specific drawable as both placeholder and
 * error image. The named avatars instead draw the member's initials into a name view, turn that
 * view into a Drawable and use it as the placeholder for a circle-cropped load.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public final class ImageLoader {
    public static final void loadImage(ImageView imageView, String url) {
        Intrinsics.checkParameterIsNotNull(imageView, "$receiver");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static final void loadImageWithPlaceholder(ImageView imageView, String url) {
        Intrinsics.checkParameterIsNotNull(imageView, "$receiver");
        Intrinsics.checkParameterIsNotNull(url, "url");
        // The same faculty drawable serves as placeholder and as error image, so a failed load
        // looks the same as one still in progress.
        int facultyPlaceholder = R.drawable.ic_faculty_default;
        Glide.with(imageView.getContext()).load(url).apply(new RequestOptions().placeholder(facultyPlaceholder).error(facultyPlaceholder)).into(imageView);
    }

    public static final void loadDefaultImage(ImageView imageView) {
        Intrinsics.checkParameterIsNotNull(imageView, "$receiver");
        // Loads a fixed drawable by resource id, so no URL is involved.
        Glide.with(imageView.getContext()).load(Integer.valueOf(whiz.dpu.uspark_pro_android.prd.R.drawable.bg_dpu)).into(imageView);
    }

    public static final void loadAvatar(ImageView imageView, String url, Gender gender) {
        Intrinsics.checkParameterIsNotNull(imageView, "$receiver");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(gender, "gender");
        // Any gender value other than MALE gets the female drawable.
        int placeholder = gender == Gender.MALE ? R.drawable.ic_male_portrait : R.drawable.ic_female_portrait;
        Glide.with(imageView.getContext()).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    public static final void loadDefaultCircularAvatar(ImageView imageView, String url) {
        // Always uses the male circular placeholder, whatever the member's gender.
        loadCircularAvatar(imageView, url, Gender.MALE);
    }

    public static final void loadCircularAvatar(ImageView imageView, String url, Gender gender) {
        Intrinsics.checkParameterIsNotNull(imageView, "$receiver");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(gender, "gender");
        int placeholder = gender == Gender.MALE ? R.drawable.ic_male_circular : R.drawable.ic_female_circular;
        Glide.with(imageView.getContext()).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    public static final void loadAvatarByGender(ImageView imageView, String imageUrl, String gender) {
        Intrinsics.checkParameterIsNotNull(imageView, "$receiver");
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        Intrinsics.checkParameterIsNotNull(gender, "gender");
        // The comparison result is unused; the male placeholder is always applied
        Intrinsics.areEqual(gender, Gender.MALE.value);
        int placeholder = R.drawable.ic_male;
        // The options are set as this view's request defaults before load, so the request built
        // next shows the male drawable while loading and on error.
        Glide.with((View) imageView).setDefaultRequestOptions(RequestOptions.placeholderOf(placeholder).error(placeholder)).load(imageUrl).into(imageView);
    }

    public static final void loadAttachment(ImageView imageView, Attachment attachment) {
        Intrinsics.checkParameterIsNotNull(imageView, "$receiver");
        Intrinsics.checkParameterIsNotNull(attachment, "attachment");
        // useThumbnail chooses between thumbnailUrl and url; neither path sets a placeholder.
        if (attachment.useThumbnail) {
            Glide.with(imageView.getContext()).load(attachment.thumbnailUrl).into(imageView);
            return;
        }
        Glide.with(imageView.getContext()).load(attachment.url).into(imageView);
    }

    public static final void loadNamedAvatar(ImageView imageView, String imageUrl, ClassParticipant member, int nameColor) {
        Intrinsics.checkParameterIsNotNull(imageView, "$receiver");
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        Intrinsics.checkParameterIsNotNull(member, "member");
        LargeMemberNameView nameView = new LargeMemberNameView(imageView.getContext());
        // nameColor is always applied here, unlike loadSmallNamedAvatar, where 0 leaves the view's
        // own colour.
        nameView.setName(MemberFormatter.getInitials(member));
        nameView.setNameColor(nameColor);
        Context context = imageView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // The initials view is rendered before the request starts because its Drawable is needed
        // when the options are built. circleCrop is applied to the loaded image.
        Drawable nameDrawable = ViewUtilsKt.toBitmapDrawable((View) nameView, context);
        Glide.with((View) imageView).setDefaultRequestOptions(RequestOptions.placeholderOf(nameDrawable).error(nameDrawable).circleCrop()).load(imageUrl).into(imageView);
    }

    // Bits of mask select the defaults for member (2) and nameColor (4)
    public static void loadSmallNamedAvatarWithDefaults(ImageView imageView, String imageUrl, ClassParticipant member, int nameColor, int mask) {
        loadSmallNamedAvatar(imageView, imageUrl, (mask & 2) != 0 ? null : member, (mask & 4) != 0 ? 0 : nameColor);
    }

    private static void loadSmallNamedAvatar(ImageView imageView, String imageUrl, ClassParticipant member, int nameColor) {
        Intrinsics.checkParameterIsNotNull(imageView, "$receiver");
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        SmallMemberNameView nameView = new SmallMemberNameView(imageView.getContext());
        if (member != null) {
            nameView.setName(MemberFormatter.getInitials(member));
        } else {
            // Without a member, setName receives the URL string itself, so the placeholder shows
            // that text instead of initials.
            nameView.setName(imageUrl);
        }
        // Zero is treated as no colour, which leaves SmallMemberNameView's own colour in place.
        if (nameColor != 0) {
            nameView.setNameColor(nameColor);
        }
        Context context = imageView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Drawable nameDrawable = ViewUtilsKt.toBitmapDrawable((View) nameView, context);
        Glide.with((View) imageView).setDefaultRequestOptions(RequestOptions.placeholderOf(nameDrawable).error(nameDrawable).circleCrop()).load(imageUrl).into(imageView);
    }
}
