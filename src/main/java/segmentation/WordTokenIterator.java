/*
 * Iterates a precomputed list of segmented words. Each apdplat Word is wrapped in Hutool's
 * WordWord only when next returns it.
 */
package segmentation;

import cn.hutool.extra.tokenizer.engine.word.WordWord;

import java.util.Iterator;
import java.util.List;

import iteration.IteratorDefaults;

import org.apdplat.word.segmentation.Word;

import tokenizer.TokenIterator;

public class WordTokenIterator implements TokenIterator {

  public final Iterator<Word> wordIterator;

  public WordTokenIterator(List<Word> wordList) {
    // Holds an iterator over the caller's list itself, not a copy.
    this.wordIterator = wordList.iterator();
  }

  @Override
  public cn.hutool.extra.tokenizer.Word next() {
    // Each call allocates a new WordWord wrapper around the underlying word.
    return new WordWord(wordIterator.next());
  }

  @Override
  public boolean hasNext() {
    return wordIterator.hasNext();
  }

  @Override
  public Iterator iterator() {
    return IteratorDefaults.iteratorOf(this);
  }

  @Override
  public void remove() {
    // Deletes the last returned word from the caller's list through its iterator.
    wordIterator.remove();
  }
}
