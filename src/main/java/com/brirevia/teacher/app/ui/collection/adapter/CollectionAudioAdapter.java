/*
 * Binds each collected audio item to one row of the item_collection_audio layout. The title,
 * artist and keyword go into the text views, the cover loads when there is a path, and an
 * audio-type icon sits to the left of the keyword text.
 */
package com.brirevia.teacher.app.ui.collection.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.audio.model.AXCollectionAudioModel;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nevermore.oceans.uits.ImageLoader;

public class CollectionAudioAdapter extends AppQuickAdapter<AXCollectionAudioModel> {

    public CollectionAudioAdapter() {
        super(R.layout.item_collection_audio);
    }

    @Override
    protected void convert(BaseViewHolder helper, AXCollectionAudioModel item) {
        helper.setText(R.id.nameText, item.getTitle())
                .setText(R.id.artistText,item.getArtist())
                .setText(R.id.homePushType,item.keyword);

        String cover = item.getCoverPath();
        ImageView homePushImg = helper.getView(R.id.homePushImg);
        // Rows are recycled, so an empty cover path clears the image; otherwise the cover from the
        // row's previous item would stay visible.
        if (!TextUtils.isEmpty(cover)) {
            ImageLoader.loadImage(homePushImg,cover);
        } else {
            homePushImg.setImageDrawable(null);
        }

        TextView homePushType = helper.getView(R.id.homePushType);
        // The icon is looked up on every bind. It is drawn at its own intrinsic size on the left,
        // with the other three sides set to null so nothing is drawn there.
        Drawable drawable_type_audio = mContext.getResources().getDrawable(R.drawable.icon_type_audio);
        homePushType.setCompoundDrawablesWithIntrinsicBounds(drawable_type_audio, null, null, null);
    }

}
