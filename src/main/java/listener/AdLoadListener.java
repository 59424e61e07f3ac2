package listener;

import com.torratix.advert.data.AdvertItemInfo;

/**
 * Told when an advert has been shown.
 */
public interface AdLoadListener {
    void onAdShown(AdvertItemInfo advertItemInfo);
}
