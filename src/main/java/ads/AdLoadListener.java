package ads;

import com.torratix.baidu_ads.data.BaiDuAdItemInfo;

import io.reactivex.Observable;

/**
 * What an ad network manager answers when a placement has no ad.
 */
public interface AdLoadListener {
    Observable<BaiDuAdItemInfo> noAdError(String placementId, String placement);
}
