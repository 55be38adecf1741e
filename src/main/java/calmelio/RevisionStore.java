/*
 * Persists entry handles to XML as integer ids and resolves ids back to handles through an
 * EntrySource that is opened or created on a file. Between startTracking and commitTracking, save
 * records the id of each loaded handle it writes, and commitTracking passes that set to the
 * store's retain. remove fetches a name through the tracker's reader and uses it to unlock the
 * store when the store is locked.
 */
package calmelio;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.NoSuchPaddingException;

/**
 * Stores entry handles by their ids in an entry source.
 *
 */
public final class RevisionStore implements ChangeAware
{
   public static RevisionStore open(File file) throws IOException
   {return new RevisionStore(EntrySource.open(file));}

   public static RevisionStore create(File file)
   {return new RevisionStore(EntrySource.create(file));}

   private final EntrySource store;
   private Set seenIds;

   private RevisionStore(EntrySource manager)
   {store=manager;}

   public EntryHandle getRoot() {return store.getRoot();}

   public void save(XmlWriter pm, String name, EntryHandle item)
   {
      CachedValue ref=(CachedValue)item;
      // A null handle is written as a null string and nothing is tracked.
      if (ref==null) {pm.writeString(name,null); return;}
      // Only loaded handles are tracked; unloaded ones are still written but are not added to the
      // set.
      if (seenIds!=null && ref.isLoaded())
         seenIds.add(new Integer(ref.getId()));
      pm.writeInt(name,ref.getId());
   }

   public EntryHandle load(XmlReader pr, String name)
      throws XmlParseException
   {
      // With null as the default, an absent value yields a null id and therefore a null handle.
      Integer id=pr.readInteger(name,(Integer)null);
      if (id==null) return null;
      return store.get(id.intValue());
   }

   public void startTracking() {seenIds=new HashSet();}
   public void commitTracking()
      throws IOException, InvalidAlgorithmParameterException,
      InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
         NoSuchPaddingException
   {store.retain(seenIds);}

   public IdEntryTable getEntry(ProgressMonitor tracker)
      throws CvsException2
   {return IdEntryTable.load(store,tracker);}

   public void copyTo(ChangeAware target, ProgressMonitor tracker)
      throws CvsException2
   {IdEntryTable.sync(store,(IdEntryTable)target,tracker);}

   public MenuAction createView(ViewModel model, DialogDisplayer owner)
   {return new ChangeMasterPasswordAction(store,model,owner);}

   public void remove(ProgressMonitor tracker)
      throws CvsException2
   {
      String name=tracker.asReader().fetchContent(store);
      try
      {
         // A store that is not locked returns without using the fetched name.
         if (!store.isLocked()) return;
         store.unlock(name);
      }
      catch (GeneralSecurityException e)
         {throw new CvsException2();}
      catch (IOException e)
         {throw new CvsException2();}
   }
}
