/*
 * Adapts a Jcseg segmenter to hutool's tokenizer result. AbstractResult pulls words through
 * nextWord, each Jcseg word is wrapped as a JcsegWord, and a null from the segmenter ends the
 * sequence.
 */
package tokenizer;

import cn.hutool.extra.tokenizer.AbstractResult;
import cn.hutool.extra.tokenizer.TokenizerException;
import cn.hutool.extra.tokenizer.Word;
import cn.hutool.extra.tokenizer.engine.jcseg.JcsegWord;

import java.io.IOException;

import org.lionsoul.jcseg.ISegment;
import org.lionsoul.jcseg.IWord;

/**
 * Jcseg分析器封装
 */
public class JcsegTokenIterator extends AbstractResult {

    public final ISegment segmenter;


    public JcsegTokenIterator(ISegment segmenter) {
        this.segmenter = segmenter;
    }

    @Override
    public Word nextWord() {
        IWord word;
        try {
            word = segmenter.next();
        } catch (IOException e) {
            // IOException is checked, so it is rethrown as the unchecked TokenizerException.
            throw new TokenizerException(e);
        }
        if (null == word) {
            return null;
        }
        return new JcsegWord(word);
    }
}
