package app.baidu.feed;

/**
 * What a native ad request asks for: how many ads.
 */
public class AdRequest {
    public final int adCount;

    private AdRequest(int adCount) {
        this.adCount = adCount;
    }

    public static class Builder {
        private int adCount = 1;

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(adCount);
        }
    }
}
