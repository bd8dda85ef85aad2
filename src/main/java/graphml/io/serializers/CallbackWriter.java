package graphml.io.serializers;

import app.table.dj;

class CallbackWriter implements b.k.a.d.o {
  private final GraphMLSerializer serializer;

  CallbackWriter(final GraphMLSerializer ser) throws b.k.a.d.w { 
	this.serializer=ser;
  }
	  
    public void a(final b.k.a.d.j event) throws b.k.a.d.w {
      final b.k.a.d.t context=event.d();
      final Object value=event.c();
      if(value instanceof dj){ 
    	  final dj viewObject = (dj) value;
    	  final b.k.a.d.A writer=context.a();
    	   for (java.util.Iterator it = GraphMLSerializer.getReaders(serializer).iterator(); it.hasNext();) { a4 viewSerializer = (a4) it.next();
	       
	       // The first serializer of the reader list that accepts the object opens an element, fills it in
	       // two passes, closes it and marks the event handled; if none accepts, nothing is written.
	       if (viewSerializer.a(viewObject, context)) {
	            
	        writer.a(viewSerializer.c(), viewSerializer.d(), viewSerializer.b());
	        
	      viewSerializer.a(viewObject, writer, context);
	      
	      viewSerializer.b(viewObject, writer, context);
	         
	        writer.b();
	        event.a(true); return;
	          
	      } }
    	}
    }
    }
