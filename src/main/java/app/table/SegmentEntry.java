package app.table;

/**
 * An entry of a segment layer; nothing reads its owner, so it keeps none.
 */
class SegmentEntry {
   SegmentEntry(SegmentLayer owner) {
   }
}
