package app.table;

/**
 * An entry of a segment layer.
 */
class SegmentEntry {
   final SegmentLayer owner;

   SegmentEntry(SegmentLayer owner) {
      this.owner = owner;
   }
}
