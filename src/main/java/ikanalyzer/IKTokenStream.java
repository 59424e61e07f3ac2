/*
 * Adapts an IKSegmenter to hutool's word iteration, wrapping each lexeme as an IKAnalyzerWord
 * until the segmenter runs out.
 */
package ikanalyzer;

import cn.hutool.extra.tokenizer.TokenizerException;
import cn.hutool.extra.tokenizer.Word;
import cn.hutool.extra.tokenizer.engine.ikanalyzer.IKAnalyzerWord;

import java.io.IOException;

import org.wltea.analyzer.core.IKSegmenter;
import org.wltea.analyzer.core.Lexeme;

import cn.hutool.extra.tokenizer.AbstractResult;

/**
 * 基于IKAnalyzer分析器的分词流
 *
 */
public class IKTokenStream extends AbstractResult {

	public final IKSegmenter segmenter;

	/**
	 * 构造
	 *
	 * @param segmenter IKSegmenter
	 */
	public IKTokenStream(IKSegmenter segmenter) {
		this.segmenter = segmenter;
	}

	@Override
	public Word nextWord() {
		Lexeme lexeme;
		try {
			lexeme = segmenter.next();
		} catch (IOException e) {
			// Wrapped in the unchecked TokenizerException because nextWord declares no checked
			// exceptions.
			throw new TokenizerException(e);
		}
		// A null lexeme means the input is exhausted, and returning null signals the end to
		// AbstractResult.
		return (null == lexeme) ? null : new IKAnalyzerWord(lexeme);
	}
}
