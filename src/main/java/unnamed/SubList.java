/*
 * View of length elements of a backing FixedList starting at offset. get and subList check indexes
 * against length and then shift them by offset, while startIndex and endIndex are the backing
 * list's start plus those same amounts over its shared internal array.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class SubList extends FixedList {
  public final transient int length;
  public final transient int offset;
  public final FixedList backingList;

  public SubList(FixedList backingList, int offset, int length) {
    this.backingList = backingList;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public FixedList subList(int fromIndex, int toIndex) {
    IndexChecks.checkRange(fromIndex, toIndex, this.length);
    // The range is checked against this view and then shifted, so with offset 2, subList(1, 3)
    // becomes backingList.subList(3, 5).
    return this.backingList.subList(fromIndex + this.offset, toIndex + this.offset);
  }

  @Override
  public Object[] internalArray() {
    return this.backingList.internalArray();
  }

  @Override
  public int endIndex() {
    return this.backingList.startIndex() + this.offset + this.length;
  }

  @Override
  public int startIndex() {
    return this.backingList.startIndex() + this.offset;
  }

  @Override
  public Object get(int index) {
    IndexChecks.checkIndex(index, this.length);
    return this.backingList.get(index + this.offset);
  }

  @Override
  public Iterator iterator() {
    return this.listIterator(0);
  }

  @Override
  public ListIterator listIterator() {
    return this.listIterator(0);
  }

  @Override
  public int size() {
    return this.length;
  }
}
