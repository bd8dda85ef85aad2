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
    	   a4 _ai = ao.a_4();
	       
	       final boolean _s = _ai.a(f, t);
	       // Only when _ai accepts the object is an element opened, filled in two passes and
	       // closed, and the event marked handled; otherwise nothing is written.
	       if (_s) {
	            
	        w.a(_ai.c(), _ai.d(), _ai.b());
	        
	      _ai.a(f, w, t);
	      
	      _ai.b(f, w, t);
	         
	        w.b();
	        m.a(true);
	          
	      }
    	}
    }
    }
