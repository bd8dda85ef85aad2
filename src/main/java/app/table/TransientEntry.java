package app.table;

/**
 * An entry of a transient layer; nothing reads its owner or value, so it keeps neither.
 */
class TransientEntry {
   TransientEntry(TransientLayer owner, Object value) {
   }
}
