/*
 * Implements a hutool tokenizer engine backed by one IKSegmenter, which is reset with new text on
 * each parse.
 */
package ikanalyzer;

import cn.hutool.core.util.StrUtil;

import org.wltea.analyzer.core.IKSegmenter;

import cn.hutool.extra.tokenizer.Result;
import cn.hutool.extra.tokenizer.TokenizerEngine;

/**
 * 基于IkAnalyzer的分析器，实现分词器{@link TokenizerEngine}接口
 *
 */
public class IKTokenizer implements TokenizerEngine {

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
	public Result parse(CharSequence text) {
		// The segmenter is shared, so a second parse resets it, and any stream returned earlier
		// then continues over the new text.
		segmenter.reset(StrUtil.getReader(text));
		return new IKTokenStream(segmenter);
	}
}
