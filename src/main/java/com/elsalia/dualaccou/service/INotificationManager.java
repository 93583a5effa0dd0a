package com.elsalia.dualaccou.service;

import android.app.Notification;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder contract for notification and cover settings. Every method carries an int that is always
 * sent last. Stub and Proxy must agree on the descriptor, the codes and the per-method field
 * order.
 */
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

  public abstract void setCoverUsed(boolean paramBoolean, int paramInt)
    throws RemoteException;

  public abstract void setNotificationCoverEnable(boolean paramBoolean, String paramString, int paramInt)
    throws RemoteException;

  public abstract void setNotificationCoverIcon(String paramString1, String paramString2, int paramInt)
    throws RemoteException;

  public abstract void setNotificationCoverMessage(String paramString1, String paramString2, int paramInt)
    throws RemoteException;

  public abstract void setNotificationEnable(String paramString, boolean paramBoolean, int paramInt)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements INotificationManager
  {
    /**
     * Written as the interface token by every Proxy call and checked by enforceInterface. A
     * mismatch makes each call fail on the receiving side.
     */
    private static final String DESCRIPTOR = "com.elsalia.dualaccou.service.INotificationManager";
    /**
     * Codes are shared with the numbers Proxy passes to transact, and are not in declaration
     * order. Renumbering one side routes calls to the wrong method.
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
      attachInterface(this, "com.elsalia.dualaccou.service.INotificationManager");
    }

    /**
     * Hands back the local Stub when the binder is in this process, so no parceling happens.
     * Otherwise it returns a Proxy. A null binder gives null.
     */
    public static INotificationManager asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      IInterface localInterface = binder.queryLocalInterface("com.elsalia.dualaccou.service.INotificationManager");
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
      // Shared by cases 8 and 15. Only one case runs per call, so each of them starts from false.
      boolean flag = false;
      switch (code)
      {
      default:
        return super.onTransact(code, data, reply, flags);
      // This is IBinder.INTERFACE_TRANSACTION. It replies with the descriptor and skips the token
      // check.
      case 1598968902:
        reply.writeString("com.elsalia.dualaccou.service.INotificationManager");
        return true;
      case 1:
        data.enforceInterface("com.elsalia.dualaccou.service.INotificationManager");
        // Read into a local first because reads must follow Proxy.enqueueNotification's write
        // order: string, null marker, optional Notification, then the trailing int.
        String enqueueName = data.readString();
        Notification notification;
        if (data.readInt() != 0)
          notification = Notification.CREATOR.createFromParcel(data);
        else
          notification = null;
        // This readInt takes the trailing int that follows the Notification body, not the null
        // marker.
        enqueueNotification(enqueueName, notification, data.readInt());
        reply.writeNoException();
        return true;
      case 2:
        data.enforceInterface("com.elsalia.dualaccou.service.INotificationManager");
        // Java evaluates arguments left to right, so the string is read before the int, matching
        // the write order in Proxy.
        List<Notification> notifications = getNotifications(data.readString(), data.readInt());
        reply.writeNoException();
        reply.writeTypedList(notifications);
        return true;
      case 3:
        data.enforceInterface("com.elsalia.dualaccou.service.INotificationManager");
        int notificationCount = getNotificationCount(data.readString(), data.readInt());
        reply.writeNoException();
        reply.writeInt(notificationCount);
        return true;
      case 4:
        data.enforceInterface("com.elsalia.dualaccou.service.INotificationManager");
        clearNotification(data.readString(), data.readInt());
        reply.writeNoException();
        return true;
      case 5:
        data.enforceInterface("com.elsalia.dualaccou.service.INotificationManager");
        // In this transaction the string precedes the boolean. In setNotificationCoverEnable the
        // boolean comes first. Each pair of Stub case and Proxy method must keep its own order.
        String enableName = data.readString();
        boolean enable = false;
        if (data.readInt() != 0)
          enable = true;
        setNotificationEnable(enableName, enable, data.readInt());
        reply.writeNoException();
        return true;
      case 6:
        data.enforceInterface("com.elsalia.dualaccou.service.INotificationManager");
        boolean notificationEnable = getNotificationEnable(data.readString(), data.readInt());
        reply.writeNoException();
        reply.writeInt(notificationEnable ? 1 : 0);
        return true;
      case 7:
        data.enforceInterface("com.elsalia.dualaccou.service.INotificationManager");
        boolean notificationCoverEnable = getNotificationCoverEnable(data.readString(), data.readInt());
        reply.writeNoException();
        reply.writeInt(notificationCoverEnable ? 1 : 0);
        return true;
      case 8:
        data.enforceInterface("com.elsalia.dualaccou.service.INotificationManager");
        // The boolean is read first here, before the string and the trailing int, matching
        // Proxy.setNotificationCoverEnable.
        if (data.readInt() != 0)
          flag = true;
        setNotificationCoverEnable(flag, data.readString(), data.readInt());
        reply.writeNoException();
        return true;
      case 9:
        data.enforceInterface("com.elsalia.dualaccou.service.INotificationManager");
        String notificationCoverMessage = getNotificationCoverMessage(data.readString(), data.readInt());
        reply.writeNoException();
        reply.writeString(notificationCoverMessage);
        return true;
      case 10:
        data.enforceInterface("com.elsalia.dualaccou.service.INotificationManager");
        String notificationCoverIcon = getNotificationCoverIcon(data.readString(), data.readInt());
        reply.writeNoException();
        reply.writeString(notificationCoverIcon);
        return true;
      case 11:
        data.enforceInterface("com.elsalia.dualaccou.service.INotificationManager");
        Bitmap coverIconBitmap = getNotificationCoverIconBitmap(data.readString(), data.readInt());
        reply.writeNoException();
        // Same null marker scheme as the request side: 1 and a parceled Bitmap, or 0 alone. Flag 1
        // is PARCELABLE_WRITE_RETURN_VALUE, marking the Bitmap as a reply value.
        if (coverIconBitmap != null)
        {
          reply.writeInt(1);
          coverIconBitmap.writeToParcel(reply, 1);
          return true;
        }
        reply.writeInt(0);
        return true;
      case 12:
        data.enforceInterface("com.elsalia.dualaccou.service.INotificationManager");
        // The first string read becomes the first argument, matching the order
        // Proxy.setNotificationCoverMessage writes them.
        setNotificationCoverMessage(data.readString(), data.readString(), data.readInt());
        reply.writeNoException();
        return true;
      case 13:
        data.enforceInterface("com.elsalia.dualaccou.service.INotificationManager");
        setNotificationCoverIcon(data.readString(), data.readString(), data.readInt());
        reply.writeNoException();
        return true;
      case 14:
        data.enforceInterface("com.elsalia.dualaccou.service.INotificationManager");
        boolean coverUsed = isCoverUsed(data.readInt());
        reply.writeNoException();
        reply.writeInt(coverUsed ? 1 : 0);
        return true;
      // Case 15 has no body and falls out of the switch. The code after the switch serves
      // transaction 15 only, since every other case returns first.
      case 15:
      }
      data.enforceInterface("com.elsalia.dualaccou.service.INotificationManager");
      // The boolean travels as an int. Any nonzero value counts as true, and the trailing int
      // follows it.
      if (data.readInt() != 0)
        flag = true;
      setCoverUsed(flag, data.readInt());
      reply.writeNoException();
      return true;
    }

    private static class Proxy
      implements INotificationManager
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

      @Override
      public void clearNotification(String paramString, int paramInt)
        throws RemoteException
      {
        // Recycling in finally returns both parcels to the pool even if transact or readException
        // throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.elsalia.dualaccou.service.INotificationManager");
          data.writeString(paramString);
          data.writeInt(paramInt);
          this.mRemote.transact(4, data, reply, 0);
          // Rethrows an exception reported by the remote side in place of writeNoException.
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
          data.writeInterfaceToken("com.elsalia.dualaccou.service.INotificationManager");
          data.writeString(paramString);
          // The marker lets Stub tell a null Notification (0) from a parceled one (1).
          if (paramNotification != null)
          {
            data.writeInt(1);
            paramNotification.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          data.writeInt(paramInt);
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public String getInterfaceDescriptor()
      {
        return "com.elsalia.dualaccou.service.INotificationManager";
      }

      @Override
      public int getNotificationCount(String paramString, int paramInt)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.elsalia.dualaccou.service.INotificationManager");
          data.writeString(paramString);
          data.writeInt(paramInt);
          this.mRemote.transact(3, data, reply, 0);
          reply.readException();
          int count = reply.readInt();
          return count;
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
          data.writeInterfaceToken("com.elsalia.dualaccou.service.INotificationManager");
          data.writeString(paramString);
          data.writeInt(paramInt);
          this.mRemote.transact(7, data, reply, 0);
          reply.readException();
          // Stub writes 1 or 0, and any nonzero value is taken as true. With no exception thrown,
          // result stays false only for 0.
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
      public String getNotificationCoverIcon(String paramString, int paramInt)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.elsalia.dualaccou.service.INotificationManager");
          data.writeString(paramString);
          data.writeInt(paramInt);
          this.mRemote.transact(10, data, reply, 0);
          reply.readException();
          String result = reply.readString();
          return result;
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
          data.writeInterfaceToken("com.elsalia.dualaccou.service.INotificationManager");
          data.writeString(paramString);
          data.writeInt(paramInt);
          this.mRemote.transact(11, data, reply, 0);
          reply.readException();
          // 0 means the remote returned a null Bitmap, and no Bitmap data follows.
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
          data.writeInterfaceToken("com.elsalia.dualaccou.service.INotificationManager");
          data.writeString(paramString);
          data.writeInt(paramInt);
          this.mRemote.transact(9, data, reply, 0);
          reply.readException();
          String result = reply.readString();
          return result;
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
          data.writeInterfaceToken("com.elsalia.dualaccou.service.INotificationManager");
          data.writeString(paramString);
          data.writeInt(paramInt);
          this.mRemote.transact(6, data, reply, 0);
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
          data.writeInterfaceToken("com.elsalia.dualaccou.service.INotificationManager");
          data.writeString(paramString);
          data.writeInt(paramInt);
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
          // A list written as null on the remote side comes back as null here, not as an empty
          // list.
          ArrayList<Notification> notifications = reply.createTypedArrayList(Notification.CREATOR);
          return notifications;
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
          data.writeInterfaceToken("com.elsalia.dualaccou.service.INotificationManager");
          data.writeInt(paramInt);
          this.mRemote.transact(14, data, reply, 0);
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
      public void setCoverUsed(boolean paramBoolean, int paramInt)
        throws RemoteException
      {
        // Booleans are sent as 1 or 0, and Stub treats any nonzero value as true.
        int value = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.elsalia.dualaccou.service.INotificationManager");
          if (paramBoolean)
            value = 1;
          data.writeInt(value);
          data.writeInt(paramInt);
          this.mRemote.transact(15, data, reply, 0);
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
      public void setNotificationCoverEnable(boolean paramBoolean, String paramString, int paramInt)
        throws RemoteException
      {
        int value = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.elsalia.dualaccou.service.INotificationManager");
          // The boolean goes before the string here, unlike setNotificationEnable, because Stub
          // case 8 reads it first.
          if (paramBoolean)
            value = 1;
          data.writeInt(value);
          data.writeString(paramString);
          data.writeInt(paramInt);
          this.mRemote.transact(8, data, reply, 0);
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
          data.writeInterfaceToken("com.elsalia.dualaccou.service.INotificationManager");
          // The order of the two strings is the argument order Stub restores. Swapping them swaps
          // the values on the remote side.
          data.writeString(paramString1);
          data.writeString(paramString2);
          data.writeInt(paramInt);
          this.mRemote.transact(13, data, reply, 0);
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
          data.writeInterfaceToken("com.elsalia.dualaccou.service.INotificationManager");
          data.writeString(paramString1);
          data.writeString(paramString2);
          data.writeInt(paramInt);
          this.mRemote.transact(12, data, reply, 0);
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
      public void setNotificationEnable(String paramString, boolean paramBoolean, int paramInt)
        throws RemoteException
      {
        int value = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.elsalia.dualaccou.service.INotificationManager");
          data.writeString(paramString);
          // The boolean goes after the string here, because Stub case 5 reads the string first.
          if (paramBoolean)
            value = 1;
          data.writeInt(value);
          data.writeInt(paramInt);
          this.mRemote.transact(5, data, reply, 0);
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
