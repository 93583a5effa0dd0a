/*
 * Defines a Binder interface for a notification service. It can enqueue, list, count and clear
 * notifications, switch them on or off, and read or set a cover's enable flag, message, icon
 * string and icon Bitmap, plus a cover-used flag that takes only an int. Stub.asInterface hands
 * back the local implementation when one is registered in this process, and otherwise a Proxy
 * around the IBinder. Each Proxy method writes the token and its arguments into a Parcel, calls
 * transact with the method's code, then reads the exception header and the result, and
 * Stub.onTransact reverses these steps. Booleans travel as the ints 1 and 0, and a nullable
 * Parcelable is preceded by a 1/0 presence marker.
 */
package com.elsalia.dualaccou.service;

import android.app.Notification;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

public abstract interface INotificationManager extends IInterface
{
  public abstract void clearNotification(String paramString, int paramInt)
    throws RemoteException;

  public abstract void enqueueNotification(String paramString, Notification paramNotification, int paramInt)
    throws RemoteException;

  public abstract int getNotificationCount(String paramString, int paramInt)
    throws RemoteException;

  public abstract boolean getNotificationCoverEnable(String paramString, int paramInt)
    throws RemoteException;

  public abstract String getNotificationCoverIcon(String paramString, int paramInt)
    throws RemoteException;

  public abstract Bitmap getNotificationCoverIconBitmap(String paramString, int paramInt)
    throws RemoteException;

  public abstract String getNotificationCoverMessage(String paramString, int paramInt)
    throws RemoteException;

  public abstract boolean getNotificationEnable(String paramString, int paramInt)
    throws RemoteException;

  public abstract List<Notification> getNotifications(String paramString, int paramInt)
    throws RemoteException;

  public abstract boolean isCoverUsed(int paramInt)
    throws RemoteException;

  public abstract void setCoverUsed(boolean used, int paramInt)
    throws RemoteException;

  public abstract void setNotificationCoverEnable(boolean enable, String paramString, int paramInt)
    throws RemoteException;

  public abstract void setNotificationCoverIcon(String paramString1, String paramString2, int paramInt)
    throws RemoteException;

  public abstract void setNotificationCoverMessage(String paramString1, String paramString2, int paramInt)
    throws RemoteException;

  public abstract void setNotificationEnable(String paramString, boolean enable, int paramInt)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements INotificationManager
  {
    /**
     * The interface token written first by every Proxy call and checked by enforceInterface on the
     * service side. The constructor also registers the local implementation under it.
     */
    private static final String DESCRIPTOR = "com.elsalia.dualaccou.service.INotificationManager";
    /**
     * There is one code per method, from 1 to 15. Proxy and onTransact must use the same value for
     * each method, and renumbering breaks any peer built with the old numbers.
     */
    static final int TRANSACTION_clearNotification = 4;
    static final int TRANSACTION_enqueueNotification = 1;
    static final int TRANSACTION_getNotificationCount = 3;
    static final int TRANSACTION_getNotificationCoverEnable = 7;
    static final int TRANSACTION_getNotificationCoverIcon = 10;
    static final int TRANSACTION_getNotificationCoverIconBitmap = 11;
    static final int TRANSACTION_getNotificationCoverMessage = 9;
    static final int TRANSACTION_getNotificationEnable = 6;
    static final int TRANSACTION_getNotifications = 2;
    static final int TRANSACTION_isCoverUsed = 14;
    static final int TRANSACTION_setCoverUsed = 15;
    static final int TRANSACTION_setNotificationCoverEnable = 8;
    static final int TRANSACTION_setNotificationCoverIcon = 13;
    static final int TRANSACTION_setNotificationCoverMessage = 12;
    static final int TRANSACTION_setNotificationEnable = 5;

    public Stub()
    {
      // Attaching under DESCRIPTOR lets asInterface find this object through queryLocalInterface
      // and skip marshalling within one process.
      attachInterface(this, DESCRIPTOR);
    }

    public static INotificationManager asInterface(IBinder binder)
    {
      // A null binder gives a null interface, not a Proxy.
      if (binder == null)
        return null;
      IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
      // A same-process object registered under this descriptor but of another type falls through
      // to the Proxy path.
      if ((localInterface != null) && ((localInterface instanceof INotificationManager)))
        return (INotificationManager)localInterface;
      return new Proxy(binder);
    }

    @Override
    public IBinder asBinder()
    {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Shared false default for the setNotificationCoverEnable and setCoverUsed cases; each sets
      // it to true only when its marker int is non-zero. Every path returns after a single case,
      // so no value carries over between calls.
      boolean flag = false;
      switch (code)
      {
      default:
        return super.onTransact(code, data, reply, flags);
      // It replies with the descriptor and skips the token check.
      case INTERFACE_TRANSACTION:
        reply.writeString(DESCRIPTOR);
        return true;
      case TRANSACTION_enqueueNotification:
        data.enforceInterface(DESCRIPTOR);
        // The read order mirrors Proxy.enqueueNotification: the String, then the presence marker,
        // then the Notification when the marker is non-zero, and last the int consumed as the
        // call's third argument.
        String enqueueName = data.readString();
        Notification notification;
        if (data.readInt() != 0)
          notification = Notification.CREATOR.createFromParcel(data);
        else
          notification = null;
        enqueueNotification(enqueueName, notification, data.readInt());
        reply.writeNoException();
        return true;
      case TRANSACTION_getNotifications:
        data.enforceInterface(DESCRIPTOR);
        // Java evaluates arguments left to right, so readString runs before readInt, matching the
        // order in which Proxy writes them; every case that reads inline relies on this.
        List<Notification> notifications = getNotifications(data.readString(), data.readInt());
        reply.writeNoException();
        // Written with writeTypedList; Proxy rebuilds it with
        // createTypedArrayList(Notification.CREATOR).
        reply.writeTypedList(notifications);
        return true;
      case TRANSACTION_getNotificationCount:
        data.enforceInterface(DESCRIPTOR);
        int notificationCount = getNotificationCount(data.readString(), data.readInt());
        reply.writeNoException();
        reply.writeInt(notificationCount);
        return true;
      case TRANSACTION_clearNotification:
        data.enforceInterface(DESCRIPTOR);
        clearNotification(data.readString(), data.readInt());
        reply.writeNoException();
        return true;
      case TRANSACTION_setNotificationEnable:
        data.enforceInterface(DESCRIPTOR);
        // For this method the String comes before the boolean marker on the wire, the reverse of
        // setNotificationCoverEnable; each case reads in the order its own Proxy method writes.
        String enableName = data.readString();
        boolean enable = false;
        // Any non-zero int counts as true, though Proxy only writes 1 or 0.
        if (data.readInt() != 0)
          enable = true;
        setNotificationEnable(enableName, enable, data.readInt());
        reply.writeNoException();
        return true;
      case TRANSACTION_getNotificationEnable:
        data.enforceInterface(DESCRIPTOR);
        boolean notificationEnable = getNotificationEnable(data.readString(), data.readInt());
        reply.writeNoException();
        // Booleans go back as 1 or 0, and the Proxy getters turn any non-zero value into true.
        reply.writeInt(notificationEnable ? 1 : 0);
        return true;
      case TRANSACTION_getNotificationCoverEnable:
        data.enforceInterface(DESCRIPTOR);
        boolean notificationCoverEnable = getNotificationCoverEnable(data.readString(), data.readInt());
        reply.writeNoException();
        reply.writeInt(notificationCoverEnable ? 1 : 0);
        return true;
      case TRANSACTION_setNotificationCoverEnable:
        data.enforceInterface(DESCRIPTOR);
        // Here the boolean marker precedes the String and int, matching
        // Proxy.setNotificationCoverEnable.
        if (data.readInt() != 0)
          flag = true;
        setNotificationCoverEnable(flag, data.readString(), data.readInt());
        reply.writeNoException();
        return true;
      case TRANSACTION_getNotificationCoverMessage:
        data.enforceInterface(DESCRIPTOR);
        String notificationCoverMessage = getNotificationCoverMessage(data.readString(), data.readInt());
        reply.writeNoException();
        reply.writeString(notificationCoverMessage);
        return true;
      case TRANSACTION_getNotificationCoverIcon:
        data.enforceInterface(DESCRIPTOR);
        String notificationCoverIcon = getNotificationCoverIcon(data.readString(), data.readInt());
        reply.writeNoException();
        reply.writeString(notificationCoverIcon);
        return true;
      case TRANSACTION_getNotificationCoverIconBitmap:
        data.enforceInterface(DESCRIPTOR);
        Bitmap coverIconBitmap = getNotificationCoverIconBitmap(data.readString(), data.readInt());
        reply.writeNoException();
        // Same null marker scheme as the request side: 1 and a parceled Bitmap, or 0 alone. The
        // flag marks the Bitmap as a reply value.
        if (coverIconBitmap != null)
        {
          reply.writeInt(1);
          coverIconBitmap.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        reply.writeInt(0);
        return true;
      case TRANSACTION_setNotificationCoverMessage:
        data.enforceInterface(DESCRIPTOR);
        // The first String read becomes the first argument and the second String the second, then
        // the int; swapping the reads would swap the two values.
        setNotificationCoverMessage(data.readString(), data.readString(), data.readInt());
        reply.writeNoException();
        return true;
      case TRANSACTION_setNotificationCoverIcon:
        data.enforceInterface(DESCRIPTOR);
        setNotificationCoverIcon(data.readString(), data.readString(), data.readInt());
        reply.writeNoException();
        return true;
      case TRANSACTION_isCoverUsed:
        data.enforceInterface(DESCRIPTOR);
        // This call carries only an int, with no String before it.
        boolean coverUsed = isCoverUsed(data.readInt());
        reply.writeNoException();
        reply.writeInt(coverUsed ? 1 : 0);
        return true;
      // An empty case, so control leaves the switch and the code below handles code 15; every
      // other handled code returns inside the switch, so only this one gets there.
      case TRANSACTION_setCoverUsed:
      }
      data.enforceInterface(DESCRIPTOR);
      if (data.readInt() != 0)
        flag = true;
      // The marker is read before the int, matching Proxy.setCoverUsed, which writes the boolean
      // first.
      setCoverUsed(flag, data.readInt());
      reply.writeNoException();
      return true;
    }

    private static class Proxy
      implements INotificationManager
    {
      /**
       * All calls go through this binder's transact, and asBinder returns it.
       */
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

      @Override
      public void clearNotification(String paramString, int paramInt)
        throws RemoteException
      {
        // Both parcels come from the pool; the finally block recycles them whether transact
        // succeeds or throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(paramString);
          data.writeInt(paramInt);
          this.mRemote.transact(Stub.TRANSACTION_clearNotification, data, reply, 0);
          // Rethrows any exception the service side recorded; after writeNoException it only
          // consumes the header.
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void enqueueNotification(String paramString, Notification paramNotification, int paramInt)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(paramString);
          // Presence marker: 1 followed by the Notification's fields, or 0 alone, which onTransact
          // turns back into null.
          if (paramNotification != null)
          {
            data.writeInt(1);
            // Flag 0 is an ordinary argument write, unlike the PARCELABLE_WRITE_RETURN_VALUE flag
            // the service uses when it writes a Bitmap into its reply.
            paramNotification.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          data.writeInt(paramInt);
          this.mRemote.transact(Stub.TRANSACTION_enqueueNotification, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * The same token this Proxy writes at the start of every transaction.
       */
      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }

      @Override
      public int getNotificationCount(String paramString, int paramInt)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(paramString);
          data.writeInt(paramInt);
          this.mRemote.transact(Stub.TRANSACTION_getNotificationCount, data, reply, 0);
          reply.readException();
          // The int the service wrote after the no-exception header.
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean getNotificationCoverEnable(String paramString, int paramInt)
        throws RemoteException
      {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(paramString);
          data.writeInt(paramInt);
          this.mRemote.transact(Stub.TRANSACTION_getNotificationCoverEnable, data, reply, 0);
          reply.readException();
          int value = reply.readInt();
          // Any non-zero int decodes to true; 0 leaves the default false.
          if (value != 0)
            result = true;
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String getNotificationCoverIcon(String paramString, int paramInt)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(paramString);
          data.writeInt(paramInt);
          this.mRemote.transact(Stub.TRANSACTION_getNotificationCoverIcon, data, reply, 0);
          reply.readException();
          // A null string returned by the service implementation comes back as null.
          return reply.readString();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public Bitmap getNotificationCoverIconBitmap(String paramString, int paramInt)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(paramString);
          data.writeInt(paramInt);
          this.mRemote.transact(Stub.TRANSACTION_getNotificationCoverIconBitmap, data, reply, 0);
          reply.readException();
          // The presence marker written by onTransact: when it is non-zero a Bitmap follows in the
          // reply, and when it is 0 the method returns null without reading further.
          int present = reply.readInt();
          Bitmap bitmap = null;
          if (present != 0)
            bitmap = Bitmap.CREATOR.createFromParcel(reply);
          return bitmap;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String getNotificationCoverMessage(String paramString, int paramInt)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(paramString);
          data.writeInt(paramInt);
          this.mRemote.transact(Stub.TRANSACTION_getNotificationCoverMessage, data, reply, 0);
          reply.readException();
          return reply.readString();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean getNotificationEnable(String paramString, int paramInt)
        throws RemoteException
      {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(paramString);
          data.writeInt(paramInt);
          this.mRemote.transact(Stub.TRANSACTION_getNotificationEnable, data, reply, 0);
          reply.readException();
          int value = reply.readInt();
          if (value != 0)
            result = true;
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public List<Notification> getNotifications(String paramString, int paramInt)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(paramString);
          data.writeInt(paramInt);
          this.mRemote.transact(Stub.TRANSACTION_getNotifications, data, reply, 0);
          reply.readException();
          // Builds a new ArrayList from the typed list the service wrote, one Notification per
          // entry.
          return reply.createTypedArrayList(Notification.CREATOR);
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isCoverUsed(int paramInt)
        throws RemoteException
      {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(paramInt);
          this.mRemote.transact(Stub.TRANSACTION_isCoverUsed, data, reply, 0);
          reply.readException();
          // Same decoding as the other boolean getters: any non-zero int is true.
          int value = reply.readInt();
          if (value != 0)
            result = true;
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setCoverUsed(boolean used, int paramInt)
        throws RemoteException
      {
        int value = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // true becomes 1 and false stays 0; onTransact treats any non-zero value as true.
          if (used)
            value = 1;
          data.writeInt(value);
          // The int follows the boolean marker, the order onTransact reads them.
          data.writeInt(paramInt);
          this.mRemote.transact(Stub.TRANSACTION_setCoverUsed, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setNotificationCoverEnable(boolean enable, String paramString, int paramInt)
        throws RemoteException
      {
        int value = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // The boolean marker is written before the String here, because onTransact reads it
          // first for this method.
          if (enable)
            value = 1;
          data.writeInt(value);
          data.writeString(paramString);
          data.writeInt(paramInt);
          this.mRemote.transact(Stub.TRANSACTION_setNotificationCoverEnable, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setNotificationCoverIcon(String paramString1, String paramString2, int paramInt)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // The order of the two strings matters: onTransact passes the first String read as the
          // first argument and the second as the second.
          data.writeString(paramString1);
          data.writeString(paramString2);
          data.writeInt(paramInt);
          this.mRemote.transact(Stub.TRANSACTION_setNotificationCoverIcon, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setNotificationCoverMessage(String paramString1, String paramString2, int paramInt)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // The same two-String layout as setNotificationCoverIcon: first String, second String,
          // then the int.
          data.writeString(paramString1);
          data.writeString(paramString2);
          data.writeInt(paramInt);
          this.mRemote.transact(Stub.TRANSACTION_setNotificationCoverMessage, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setNotificationEnable(String paramString, boolean enable, int paramInt)
        throws RemoteException
      {
        int value = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(paramString);
          // Unlike setNotificationCoverEnable, the String goes before the boolean marker here,
          // matching the read order in onTransact.
          if (enable)
            value = 1;
          data.writeInt(value);
          data.writeInt(paramInt);
          this.mRemote.transact(Stub.TRANSACTION_setNotificationEnable, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
