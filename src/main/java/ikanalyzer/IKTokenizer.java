package ikanalyzer;

import util.StringUtils;

import org.wltea.analyzer.core.IKSegmenter;

import tokenizer.TokenIterator;
import tokenizer.Tokenizer;

/**
 * 基于IkAnalyzer的分析器，实现分词器{@link Tokenizer}接口
 *
 */
public class IKTokenizer implements Tokenizer {

	/**
	 * All streams from this tokenizer share one segmenter. Finish one stream before calling
	 * tokenize again, and do not use it from several threads.
	 */
	public final IKSegmenter segmenter;

	/**
	 * 构造
	 */
	public IKTokenizer() {
		// 智能切分
		this(new IKSegmenter(null, true));
	}

	/**
	 * 构造
	 *
	 * @param segmenter IKSegmenter
	 */
	public IKTokenizer(IKSegmenter segmenter) {
		this.segmenter = segmenter;
	}

	@Override
	public TokenIterator tokenize(CharSequence text) {
		// Resetting points the shared segmenter at the new text, so any earlier stream reads from
		// it too.
		segmenter.reset(StringUtils.toReader(text));
		return new IKTokenStream(segmenter);
	}
}
