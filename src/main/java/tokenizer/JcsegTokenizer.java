/*
 * Creates Jcseg-backed tokenizer results. parse resets the single held segmenter with the new text
 * and returns an iterator over that same segmenter, so calling parse again on this instance
 * restarts any result still being read.
 */
package tokenizer;

import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.tokenizer.Result;
import cn.hutool.extra.tokenizer.TokenizerEngine;
import cn.hutool.extra.tokenizer.TokenizerException;

import java.io.IOException;
import java.io.StringReader;

import org.lionsoul.jcseg.ISegment;
import org.lionsoul.jcseg.dic.ADictionary;
import org.lionsoul.jcseg.dic.DictionaryFactory;
import org.lionsoul.jcseg.segmenter.SegmenterConfig;

public class JcsegTokenizer implements TokenizerEngine {
    public final ISegment segmenter;

    public JcsegTokenizer() {
        // The default constructor uses a shared singleton dictionary and the COMPLEX segmentation
        // mode.
        SegmenterConfig config = new SegmenterConfig(true);
        ADictionary dic = DictionaryFactory.createSingletonDictionary(config);
        segmenter = ISegment.COMPLEX.factory.create(config, dic);
    }

    public JcsegTokenizer(ISegment segmenter) {
        this.segmenter = segmenter;
    }

    @Override
    public Result parse(CharSequence text) {
        try {
            segmenter.reset(new StringReader(StrUtil.str(text)));
        } catch (IOException e) {
            throw new TokenizerException(e);
        }
        return new JcsegTokenIterator(this.segmenter);
    }
}
