/*
 * A Runnable that asks the loader for source to load into a new empty list, passing null as the
 * second argument.
 */
package calmelio;

import java.util.ArrayList;

class RefreshTask3 implements Runnable{
    
    final AsyncLoader source;
    
    RefreshTask3(AsyncLoader source){
        this.source = source; 
    }
    
    public void run(){ 
        AsyncLoader.getLoader(source).load(new ArrayList(), null);
    }

}
