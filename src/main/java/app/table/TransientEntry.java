package app.table;

/**
 * An entry of a transient layer, with its value.
 */
class TransientEntry {
   final TransientLayer owner;
   final Object value;

   TransientEntry(TransientLayer owner, Object value) {
      this.owner = owner;
      this.value = value;
   }
}
