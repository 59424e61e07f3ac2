/*
 * A Tokenizer backed by the apdplat word segmenter. segment converts the text to a String,
 * segments it into a complete word list in one call and wraps the list in a WordTokenIterator. The
 * no-argument constructor uses bidirectional maximum matching.
 */
package segmentation;

import text.TextUtil;

import org.apdplat.word.segmentation.Segmentation;
import org.apdplat.word.segmentation.SegmentationAlgorithm;
import org.apdplat.word.segmentation.SegmentationFactory;

import tokenizer.TokenIterator;
import tokenizer.Tokenizer;

/**
 * Word segmentation which using `org.apdplat.word.segmentation.Segmentation`.
 *
 */
public class SegmentationTokenizer implements Tokenizer {

  public final Segmentation segmenter;

  public SegmentationTokenizer() {
    this(SegmentationAlgorithm.BidirectionalMaximumMatching);
  }

  public SegmentationTokenizer(Segmentation segmenter) {
    this.segmenter = segmenter;
  }

  public SegmentationTokenizer(SegmentationAlgorithm segmentationAlgorithm) {
    // The factory's segmenter is resolved once here and reused by every segment call on this
    // instance.
    this(SegmentationFactory.getSegmentation(segmentationAlgorithm));
  }

  @Override
  public TokenIterator segment(CharSequence text) {
    // The whole input is segmented before iteration starts, so the cost is paid up front rather
    // than per token.
    return new WordTokenIterator(segmenter.seg(TextUtil.toStringValue(text)));
  }
}
