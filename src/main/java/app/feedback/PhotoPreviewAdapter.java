/*
 * Pages through a list of photo URLs, one zoomable PhotoView per page, loading each image with
 * Glide. Each page object is the image view itself. That is why isViewFromObject compares by
 * identity and destroyItem removes the object directly.
 */
package app.feedback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.torratix.user.R;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

import app.util2.AppUtils;

public class PhotoPreviewAdapter extends PagerAdapter {

    public ArrayList<String> photoUrls;

    public PhotoPreviewAdapter(ArrayList<String> photoUrls){
        this.photoUrls = photoUrls;
    }

    @Override
    public int getCount() {
        // A null URL list gives zero pages.
        return null!=photoUrls?photoUrls.size():0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Context context = AppUtils.getAppContext();
        // The layout is inflated with the app context and no parent, and only its PhotoView is
        // kept as the page.
        View view = View.inflate(context, R.layout.item_preview, null);
        ImageView imageView = (PhotoView) view.findViewById(R.id.iv);

        // Detach the photo view from its inflated layout so it can be added to the pager
        ViewGroup parent = (ViewGroup) imageView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        // Glide is tied to the pager's context, while inflation used the app context.
        Glide.with(container.getContext())
                .load(photoUrls.get(position))
                .into(imageView);

        container.addView(imageView);

        return imageView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
