/*
 * Backs a grid of picture slots that mixes picked LocalMedia items with Integer drawable ids used
 * as placeholders. addData pushes new entries to the front and drops the third slot when three are
 * held. getView draws placeholders without a delete button and media with one. The delete button
 * removes its item and appends the upload placeholder when the list no longer ends in one.
 * getFilePaths turns the remaining media into file paths.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.brivavio.agricultureyaxi.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * 数据存储
     */
    private List<Object> mEntities;

    private LayoutInflater mInflater;

    public PhotoAdapter(Context context) {
        mContext = context;
        mEntities = new ArrayList<>();
        mInflater = LayoutInflater.from(mContext);
    }

    public void addData(Object entity) {
        // When three entries are held, the one at index 2 is dropped before inserting at index 0,
        // so a list of at most three stays at most three; e.g. [a, b, placeholder] plus c becomes
        // [c, a, b].
        if (mEntities.size() == 3) {
            mEntities.remove(2);
        }
        mEntities.add(0, entity);
    }

    public List<Object> getData() {
        return mEntities;
    }

    /**
     * Only picked media contribute their compressed path, or their own file when they are not
     * compressed, as a video is not. Integer placeholder entries are skipped.
     */
    public List<String> getFilePaths() {
        List<String> paths = new ArrayList<>();
        for (Object entity : mEntities) {
            if (entity instanceof LocalMedia) {
                LocalMedia media = (LocalMedia) entity;
                paths.add(TextUtils.isEmpty(media.getCompressPath()) ? media.getRealPath() : media.getCompressPath());
            }
        }
        return paths;
    }

    @Override
    public int getCount() {
        return mEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return mEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Object entity = mEntities.get(position);
        ViewHolder holder;
        // Rows are inflated once and reused; the holder kept as the view's tag avoids repeated
        // findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_photo_item, parent, false);
            holder = new ViewHolder();
            holder.ivPhoto = convertView.findViewById(R.id.iv_car_photo);
            holder.ivDelete = convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Integer entries are drawable ids for placeholder slots; they are stretched to fill and
        // get no delete button.
        boolean isResource = entity instanceof Integer;
        if (isResource) {
            holder.ivPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // A new listener is set on every bind so that it captures this row's current entry and
        // position rather than those of a recycled row.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(entity instanceof Integer)) {
                    mEntities.remove(position);
                    // After removal the last entry is checked, and if it is media the upload
                    // placeholder is appended so an add slot stays available; e.g. deleting a from
                    // [c, a, b] gives [c, b, placeholder].
                    Object object = mEntities.get(mEntities.size() - 1);
                    if (!(object instanceof Integer)) {
                        mEntities.add(R.mipmap.ic_upload_img);
                    }
                    notifyDataSetChanged();
                }
            }
        });
        if (isResource) {
            Glide.with(mContext).load(entity).into(holder.ivPhoto);
        } else {
            LocalMedia media = (LocalMedia) entity;
            media.getPath();
            String compressPath = media.getCompressPath();
            media.getRealPath();
            // Media are shown from their compressed path, center-cropped, with both the source
            // data and the decoded image cached on disk.
            Glide.with(mContext).load(compressPath).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivPhoto);
        }
        return convertView;
    }

    static class ViewHolder {

        AppCompatImageView ivPhoto;

        AppCompatImageView ivDelete;
    }
}
