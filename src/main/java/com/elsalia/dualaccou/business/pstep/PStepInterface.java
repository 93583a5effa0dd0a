/*
 * Declares the eleven calls that drive the quick-touch button and carries them between processes.
 * A caller gets an implementation from Stub.asInterface; in another process that is a Proxy, and
 * every Proxy method goes through one helper. That helper writes the token and the arguments,
 * transacts and waits, then rethrows any remote exception. On the receiving side, onTransact
 * checks the token, reads the arguments in the same order and dispatches by code to the abstract
 * methods a subclass implements. No call returns a value; each reply holds only the exception
 * status.
 */
package com.elsalia.dualaccou.business.pstep;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the quick-touch button. Stub receives the calls and Proxy sends them; both
 * sides must agree on the descriptor, the transaction codes and the order of values in each parcel.
 */
public abstract interface PStepInterface extends IInterface
{
  public abstract void attach()
    throws RemoteException;

  public abstract void detach()
    throws RemoteException;

  public abstract void show()
    throws RemoteException;

  public abstract void hide()
    throws RemoteException;

  public abstract void changeToDim()
    throws RemoteException;

  public abstract void changeToLight()
    throws RemoteException;

  public abstract void setClickable(boolean clickable)
    throws RemoteException;

  /**
   * The four component calls may pass a null name; it travels behind a presence flag and arrives
   * as null.
   */
  public abstract void onComponentStart(ComponentName componentName, int pid)
    throws RemoteException;

  public abstract void onComponentResume(ComponentName componentName, int pid)
    throws RemoteException;

  public abstract void onComponentPause(ComponentName componentName, int pid)
    throws RemoteException;

  public abstract void onComponentStop(ComponentName componentName, int pid)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements PStepInterface
  {
    /**
     * Proxy writes this as the interface token and onTransact enforces it. asInterface also uses
     * it as the key for a local object, so changing it on one side alone breaks every call.
     */
    private static final String DESCRIPTOR = "com.elsalia.dualaccou.business.pstep.PStepInterface";
    /**
     * onTransact treats 1 to 11 as its own range and every code from onComponentStart upward as a
     * component call. The numbering must therefore stay contiguous, with the component calls last.
     */
    static final int TRANSACTION_attach = 1;
    static final int TRANSACTION_detach = 2;
    static final int TRANSACTION_show = 3;
    static final int TRANSACTION_hide = 4;
    static final int TRANSACTION_changeToDim = 5;
    static final int TRANSACTION_changeToLight = 6;
    static final int TRANSACTION_setClickable = 7;
    static final int TRANSACTION_onComponentStart = 8;
    static final int TRANSACTION_onComponentResume = 9;
    static final int TRANSACTION_onComponentPause = 10;
    static final int TRANSACTION_onComponentStop = 11;

    /**
     * Registering under DESCRIPTOR lets queryLocalInterface find this object, so asInterface can
     * return it directly inside the same process.
     */
    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the Stub itself when the binder lives in this process, so calls skip parceling.
     * Otherwise it wraps the binder in a Proxy. A null binder gives null.
     */
    public static PStepInterface asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
      if ((localInterface != null) && ((localInterface instanceof PStepInterface)))
        return (PStepInterface)localInterface;
      return new Proxy(binder);
    }

    @Override
    public IBinder asBinder()
    {
      // The Stub is itself the binder that a service returns from onBind.
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // The framework's descriptor query is answered before the token check.
      if (code == INTERFACE_TRANSACTION)
      {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      // Codes outside 1 to 11 go to Binder's default handling, which covers the framework's other
      // reserved codes and returns false for unknown ones.
      if (code < TRANSACTION_attach || code > TRANSACTION_onComponentStop)
        return super.onTransact(code, data, reply, flags);
      // Throws SecurityException when the sender wrote a different token, so the call is rejected
      // before any argument is read.
      data.enforceInterface(DESCRIPTOR);
      // Only codes 8 to 11 fill these; the other calls ignore them.
      ComponentName componentName = null;
      int pid = 0;
      // The component calls carry a presence flag, the parceled name and the pid.
      if (code >= TRANSACTION_onComponentStart)
      {
        // A leading 0 means the sender passed null. For example, onComponentStop(null, 1234)
        // arrives as 0 then 1234, and componentName stays null.
        if (data.readInt() != 0)
          componentName = ComponentName.CREATOR.createFromParcel(data);
        pid = data.readInt();
      }
      switch (code)
      {
      case TRANSACTION_attach:
        attach();
        break;
      case TRANSACTION_detach:
        detach();
        break;
      case TRANSACTION_show:
        show();
        break;
      case TRANSACTION_hide:
        hide();
        break;
      case TRANSACTION_changeToDim:
        changeToDim();
        break;
      case TRANSACTION_changeToLight:
        changeToLight();
        break;
      case TRANSACTION_setClickable:
        // setClickable is the only non-component call with an argument: one int, where any nonzero
        // value means true.
        setClickable(data.readInt() != 0);
        break;
      case TRANSACTION_onComponentStart:
        onComponentStart(componentName, pid);
        break;
      case TRANSACTION_onComponentResume:
        onComponentResume(componentName, pid);
        break;
      case TRANSACTION_onComponentPause:
        onComponentPause(componentName, pid);
        break;
      // After the range check, the only code that can reach here is 11, onComponentStop.
      default:
        onComponentStop(componentName, pid);
        break;
      }
      // Proxy's readException reads this status and finds no error.
      reply.writeNoException();
      return true;
    }

    /**
     * Used when the binder belongs to another process.
     */
    private static class Proxy
      implements PStepInterface
    {
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      @Override
      public IBinder asBinder()
      {
        return this.mRemote;
      }

      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }

      /**
       * Sends one call. A component call writes its name (with a presence flag) and pid; the
       * setClickable call writes its flag.
       */
      private void call(int code, ComponentName componentName, int pid, int arg)
        throws RemoteException
      {
        // Both parcels come from the framework pool and go back in the finally block, even when
        // transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // Writes in exactly the order onTransact reads: presence flag, ComponentName, then pid.
          if (code >= TRANSACTION_onComponentStart)
          {
            if (componentName != null)
            {
              data.writeInt(1);
              componentName.writeToParcel(data, 0);
            }
            else
            {
              data.writeInt(0);
            }
            data.writeInt(pid);
          }
          else if (code == TRANSACTION_setClickable)
          {
            data.writeInt(arg);
          }
          // Flags 0 makes this a blocking call: the caller waits until the remote method returns.
          this.mRemote.transact(code, data, reply, 0);
          // Rethrows, in this process, an exception the remote side wrote into the reply.
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void attach() throws RemoteException
      {
        // Codes below 8 other than setClickable write no argument, so the zeros passed here are
        // ignored.
        call(TRANSACTION_attach, null, 0, 0);
      }

      @Override
      public void detach() throws RemoteException
      {
        call(TRANSACTION_detach, null, 0, 0);
      }

      @Override
      public void show() throws RemoteException
      {
        call(TRANSACTION_show, null, 0, 0);
      }

      @Override
      public void hide() throws RemoteException
      {
        call(TRANSACTION_hide, null, 0, 0);
      }

      @Override
      public void changeToDim() throws RemoteException
      {
        call(TRANSACTION_changeToDim, null, 0, 0);
      }

      @Override
      public void changeToLight() throws RemoteException
      {
        call(TRANSACTION_changeToLight, null, 0, 0);
      }

      @Override
      public void setClickable(boolean clickable) throws RemoteException
      {
        // true travels as 1 and false as 0, which matches onTransact's nonzero test.
        call(TRANSACTION_setClickable, null, 0, clickable ? 1 : 0);
      }

      @Override
      public void onComponentStart(ComponentName componentName, int pid) throws RemoteException
      {
        call(TRANSACTION_onComponentStart, componentName, pid, 0);
      }

      @Override
      public void onComponentResume(ComponentName componentName, int pid) throws RemoteException
      {
        call(TRANSACTION_onComponentResume, componentName, pid, 0);
      }

      @Override
      public void onComponentPause(ComponentName componentName, int pid) throws RemoteException
      {
        call(TRANSACTION_onComponentPause, componentName, pid, 0);
      }

      @Override
      public void onComponentStop(ComponentName componentName, int pid) throws RemoteException
      {
        call(TRANSACTION_onComponentStop, componentName, pid, 0);
      }
    }
  }
}
