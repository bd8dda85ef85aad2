package graphml.io.serializers;

import app.table.dj;

class CallbackWriter implements b.k.a.d.o {
  private final GraphMLSerializer gSer;

  CallbackWriter(final GraphMLSerializer ser) throws b.k.a.d.w { 
	this.gSer=ser;
  }
	  
    public void a(final b.k.a.d.j m) throws b.k.a.d.w {
      final b.k.a.d.t t=m.d();
      final java.lang.Object o=m.c();
      if(o instanceof dj){ 
    	  final dj f = (dj) o;
    	  final b.k.a.d.A w=t.a();
    	   for (java.util.Iterator ao = GraphMLSerializer.getReaders(gSer).iterator(); ao.hasNext();) { a4 _ai = (a4) ao.next();
	       
	       final boolean _s = _ai.a(f, t);
	       // The first serializer of the reader list that accepts the object opens an element, fills it in
	       // two passes, closes it and marks the event handled; if none accepts, nothing is written.
	       if (_s) {
	            
	        w.a(_ai.c(), _ai.d(), _ai.b());
	        
	      _ai.a(f, w, t);
	      
	      _ai.b(f, w, t);
	         
	        w.b();
	        m.a(true); return;
	          
	      } }
    	}
    }
    }
