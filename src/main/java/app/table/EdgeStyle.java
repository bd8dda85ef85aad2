package app.table;

import b.f.*;

/**
 * A named edge style: one handler per handler type, any of them may be null.
 */
final class EdgeStyle {
   final String name;
   bh bendHandler;
   ho pathCalculator;
   c4 c4Impl;
   cl clImpl;
   d0 d0Impl;
   j6 j6Impl;
   jM jMImpl;
   en enImpl;
   kI kIImpl;
   bA bAImpl;
   eQ eQImpl;
   hq hqImpl;
   fW fWImpl;
   iw iwImpl;
   j jImpl;
   c5 c5Impl;

   EdgeStyle(String name) {
      this.name = name;
   }
}
